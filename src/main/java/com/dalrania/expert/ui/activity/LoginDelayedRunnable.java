package com.dalrania.expert.ui.activity;

/**
 * Holds a LoginCodeCountdown, not a LoginActivity. run calls enableCodeButton on that object.
 */
final class LoginDelayedRunnable implements Runnable {
  private final LoginCodeCountdown activity;

  private LoginDelayedRunnable(LoginCodeCountdown activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.enableCodeButton();
  }

  public static Runnable create(LoginCodeCountdown activity) {
    return new LoginDelayedRunnable(activity);
  }
}
