/*
 * Wraps a LikeMeActivity so each click calls its onErrorRetryClick with the clicked view;
 * instances come only from create.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LikeMeThirdClickListener implements View.OnClickListener {
  private final LikeMeActivity activity;

  private LikeMeThirdClickListener(LikeMeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onErrorRetryClick(view);
  }

  public static View.OnClickListener create(LikeMeActivity activity) {
    return new LikeMeThirdClickListener(activity);
  }
}
