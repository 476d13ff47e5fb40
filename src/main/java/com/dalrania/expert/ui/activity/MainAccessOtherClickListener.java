/*
 * Click handler bound to one MainActivity that forwards each clicked view to onLogoutDelayed;
 * instances come only from create.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MainAccessOtherClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private MainAccessOtherClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLogoutDelayed(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainAccessOtherClickListener(activity);
  }
}
