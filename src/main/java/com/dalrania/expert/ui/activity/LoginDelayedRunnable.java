package com.dalrania.expert.ui.activity;

/**
 * Holds a LoginActivity$3, not a LoginActivity. run calls enableCodeButton on that object.
 */
final class LoginDelayedRunnable implements Runnable {
  private final LoginActivity$3 activity;

  private LoginDelayedRunnable(LoginActivity$3 activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.enableCodeButton();
  }

  public static Runnable create(LoginActivity$3 activity) {
    return new LoginDelayedRunnable(activity);
  }
}
