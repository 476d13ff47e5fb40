/*
 * Forwards each SwitchView state change to SettingActivity.setDisturb, passing the new boolean
 * state unchanged, so the activity receives both on and off changes.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.library.widgets.SwitchView;

final class SettingSwitchStateListener implements SwitchView.OnSwitchStateChangeListener {
  private final SettingActivity activity;

  private SettingSwitchStateListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onSwitchStateChange(boolean state) {
    activity.setDisturb(state);
  }

  public static SwitchView.OnSwitchStateChangeListener create(SettingActivity activity) {
    return new SettingSwitchStateListener(activity);
  }
}
