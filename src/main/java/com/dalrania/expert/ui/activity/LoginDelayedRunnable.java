/*
 * Wraps a LoginCodeCountdown so its code button can be re-enabled from wherever a plain Runnable
 * is accepted; instances come only from create.
 */
package com.dalrania.expert.ui.activity;

/**
 * run calls enableCodeButton on the countdown.
 */
final class LoginDelayedRunnable implements Runnable {
  private final LoginCodeCountdown countdown;

  private LoginDelayedRunnable(LoginCodeCountdown countdown) {
    this.countdown = countdown;
  }

  @Override public void run() {
    countdown.enableCodeButton();
  }

  public static Runnable create(LoginCodeCountdown countdown) {
    return new LoginDelayedRunnable(countdown);
  }
}
