/*
 * Turns a click into a call to onConfirmClick on the AreaSelectActivity given to create, passing
 * the clicked view through unchanged.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class AreaSelectClickListener implements View.OnClickListener {
  private final AreaSelectActivity activity;

  private AreaSelectClickListener(AreaSelectActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onConfirmClick(view);
  }

  public static View.OnClickListener create(AreaSelectActivity activity) {
    return new AreaSelectClickListener(activity);
  }
}
