/*
 * Click handler that sends the clicked view to LikeMeActivity.onNetworkRetryClick on the stored
 * activity; the private constructor leaves create as the only factory.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LikeMeFourthClickListener implements View.OnClickListener {
  private final LikeMeActivity activity;

  private LikeMeFourthClickListener(LikeMeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onNetworkRetryClick(view);
  }

  public static View.OnClickListener create(LikeMeActivity activity) {
    return new LikeMeFourthClickListener(activity);
  }
}
