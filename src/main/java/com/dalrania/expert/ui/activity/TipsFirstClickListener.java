/*
 * Turns a click into a call to showCallConfirm on the TipsActivity given to create, with the
 * clicked view as the argument.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class TipsFirstClickListener implements View.OnClickListener {
  private final TipsActivity activity;

  private TipsFirstClickListener(TipsActivity activity) {
    this.activity = activity;
  }

  /**
   * Calls showCallConfirm. onCall is reached through TipsSecondClickListener instead.
   */
  @Override public void onClick(View view) {
    activity.showCallConfirm(view);
  }

  public static View.OnClickListener create(TipsActivity activity) {
    return new TipsFirstClickListener(activity);
  }
}
