package com.dalrania.expert.ui.activity;

import android.view.View;

final class TipsSecondClickListener implements View.OnClickListener {
  private final TipsActivity activity;

  private TipsSecondClickListener(TipsActivity activity) {
    this.activity = activity;
  }

  /**
   * Forwards to onCall, the dial that follows the confirmation. showCallConfirm belongs to
   * TipsFirstClickListener.
   */
  @Override public void onClick(View view) {
    activity.onCall();
  }

  public static View.OnClickListener create(TipsActivity activity) {
    return new TipsSecondClickListener(activity);
  }
}
