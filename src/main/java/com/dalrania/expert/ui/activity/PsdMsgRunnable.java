/*
 * Runnable that calls hideCircleLayout on the MySettingPsdMsgActivity given to create each time it
 * runs.
 */
package com.dalrania.expert.ui.activity;

final class PsdMsgRunnable implements Runnable {
  private final MySettingPsdMsgActivity activity;

  private PsdMsgRunnable(MySettingPsdMsgActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.hideCircleLayout();
  }

  public static Runnable create(MySettingPsdMsgActivity activity) {
    return new PsdMsgRunnable(activity);
  }
}
