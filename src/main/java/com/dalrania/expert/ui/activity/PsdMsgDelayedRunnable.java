package com.dalrania.expert.ui.activity;

final class PsdMsgDelayedRunnable implements Runnable {
  private final PsdMsgCodeCountdown countdown;

  private PsdMsgDelayedRunnable(PsdMsgCodeCountdown countdown) {
    this.countdown = countdown;
  }

  @Override public void run() {
    // Calls hideCodeButton on the countdown each time run is invoked.
    countdown.hideCodeButton();
  }

  public static Runnable create(PsdMsgCodeCountdown countdown) {
    return new PsdMsgDelayedRunnable(countdown);
  }
}
