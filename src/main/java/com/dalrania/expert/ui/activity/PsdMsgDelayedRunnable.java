package com.dalrania.expert.ui.activity;

final class PsdMsgDelayedRunnable implements Runnable {
  private final PsdMsgCodeCountdown owner;

  private PsdMsgDelayedRunnable(PsdMsgCodeCountdown owner) {
    this.owner = owner;
  }

  @Override public void run() {
    // Calls hideCodeButton on owner, not on the activity, each time run is invoked.
    owner.hideCodeButton();
  }

  public static Runnable create(PsdMsgCodeCountdown owner) {
    return new PsdMsgDelayedRunnable(owner);
  }
}
