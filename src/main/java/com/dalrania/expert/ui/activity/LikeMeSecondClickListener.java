/*
 * Holds one LikeMeActivity and forwards each click's view to its onRefreshRetryClick; build
 * instances through create, since the constructor is private.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LikeMeSecondClickListener implements View.OnClickListener {
  private final LikeMeActivity activity;

  private LikeMeSecondClickListener(LikeMeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRefreshRetryClick(view);
  }

  public static View.OnClickListener create(LikeMeActivity activity) {
    return new LikeMeSecondClickListener(activity);
  }
}
