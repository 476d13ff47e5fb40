package com.dalrania.expert.ui.activity;

final class PsdMsgDelayedRunnable implements Runnable {
  private final MySettingPsdMsgActivity$3 $owner;

  private PsdMsgDelayedRunnable(MySettingPsdMsgActivity$3 owner) {
    $owner = owner;
  }

  @Override public void run() {
    // Calls hideCodeButton on $owner, not on the activity, each time run is invoked.
    $owner.hideCodeButton();
  }

  public static Runnable create(MySettingPsdMsgActivity$3 owner) {
    return new PsdMsgDelayedRunnable(owner);
  }
}
