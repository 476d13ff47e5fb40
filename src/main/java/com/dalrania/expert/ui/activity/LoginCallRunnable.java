/*
 * Runnable that calls onCall on its stored LoginActivity each time it runs; create is the only
 * factory.
 */
package com.dalrania.expert.ui.activity;

final class LoginCallRunnable implements Runnable {
  private final LoginActivity activity;

  private LoginCallRunnable(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.onCall();
  }

  public static Runnable create(LoginActivity activity) {
    return new LoginCallRunnable(activity);
  }
}
