/*
 * Click handler bound to one LikeMeActivity that forwards each clicked view to onEmptyRetryClick;
 * create is the only way to build it.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LikeMeFifthClickListener implements View.OnClickListener {
  private final LikeMeActivity activity;

  private LikeMeFifthClickListener(LikeMeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onEmptyRetryClick(view);
  }

  public static View.OnClickListener create(LikeMeActivity activity) {
    return new LikeMeFifthClickListener(activity);
  }
}
