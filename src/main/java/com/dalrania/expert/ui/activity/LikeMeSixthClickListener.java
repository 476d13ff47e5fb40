/*
 * Click handler that passes the clicked view to onEmptyRefreshClick on its stored LikeMeActivity;
 * create is its only factory.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LikeMeSixthClickListener implements View.OnClickListener {
  private final LikeMeActivity activity;

  private LikeMeSixthClickListener(LikeMeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onEmptyRefreshClick(view);
  }

  public static View.OnClickListener create(LikeMeActivity activity) {
    return new LikeMeSixthClickListener(activity);
  }
}
