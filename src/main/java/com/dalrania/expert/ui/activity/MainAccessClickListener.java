/*
 * Holds a MainActivity and passes each click's view to its onLogout; the private constructor
 * leaves create as the only factory.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MainAccessClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private MainAccessClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLogout(view);
  }

  public static View.OnClickListener create(MainActivity activity) {
    return new MainAccessClickListener(activity);
  }
}
