/*
 * Turns a click into a call to dismissExitDialog on the SettingActivity given to create, passing
 * the clicked view along.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class SettingSwitchClickListener implements View.OnClickListener {
  private final SettingActivity activity;

  private SettingSwitchClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.dismissExitDialog(view);
  }

  public static View.OnClickListener create(SettingActivity activity) {
    return new SettingSwitchClickListener(activity);
  }
}
