package com.dalrania.expert.ui.activity;

final class RegisterDelayedRunnable implements Runnable {
  private final RegisterCodeCountdown owner;

  private RegisterDelayedRunnable(RegisterCodeCountdown owner) {
    this.owner = owner;
  }

  @Override public void run() {
    // Calls hideCodeButton on owner each time run is invoked. There is no guard against repeats.
    owner.hideCodeButton();
  }

  public static Runnable create(RegisterCodeCountdown owner) {
    return new RegisterDelayedRunnable(owner);
  }
}
