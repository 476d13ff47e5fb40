package com.dalrania.expert.ui.activity;

final class RegisterDelayedRunnable implements Runnable {
  private final RegisterCodeCountdown countdown;

  private RegisterDelayedRunnable(RegisterCodeCountdown countdown) {
    this.countdown = countdown;
  }

  @Override public void run() {
    // Calls hideCodeButton on the countdown each time run is invoked. There is no guard against
    // repeats.
    countdown.hideCodeButton();
  }

  public static Runnable create(RegisterCodeCountdown countdown) {
    return new RegisterDelayedRunnable(countdown);
  }
}
