package com.dalrania.expert.ui.activity;

final class RegisterDelayedRunnable implements Runnable {
  private final RegisterActivity$3 $owner;

  private RegisterDelayedRunnable(RegisterActivity$3 owner) {
    $owner = owner;
  }

  @Override public void run() {
    // Calls hideCodeButton on $owner each time run is invoked. There is no guard against repeats.
    $owner.hideCodeButton();
  }

  public static Runnable create(RegisterActivity$3 owner) {
    return new RegisterDelayedRunnable(owner);
  }
}
