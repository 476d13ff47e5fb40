/*
 * Turns a click into a call to logout on the SettingActivity given to create, passing the clicked
 * view along.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
  private final SettingActivity activity;

  private SettingClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.logout(view);
  }

  public static View.OnClickListener create(SettingActivity activity) {
    return new SettingClickListener(activity);
  }
}
