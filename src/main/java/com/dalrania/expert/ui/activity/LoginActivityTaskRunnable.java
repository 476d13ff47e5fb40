/*
 * Runnable bound to one LoginActivity that calls hideCircleLayout on it each time it runs; built
 * only through create.
 */
package com.dalrania.expert.ui.activity;

final class LoginActivityTaskRunnable implements Runnable {
  private final LoginActivity activity;

  private LoginActivityTaskRunnable(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.hideCircleLayout();
  }

  public static Runnable create(LoginActivity activity) {
    return new LoginActivityTaskRunnable(activity);
  }
}
