/*
 * Runnable that calls hideCircleLayout on the RegisterActivity given to create each time it runs.
 */
package com.dalrania.expert.ui.activity;

final class RegisterRunnable implements Runnable {
  private final RegisterActivity activity;

  private RegisterRunnable(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.hideCircleLayout();
  }

  public static Runnable create(RegisterActivity activity) {
    return new RegisterRunnable(activity);
  }
}
