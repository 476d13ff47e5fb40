/*
 * Wraps a LikeMeActivity so each click reaches its onLoadMoreRetryClick with the clicked view;
 * instances come only from the static create.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LikeMeFirstClickListener implements View.OnClickListener {
  private final LikeMeActivity activity;

  private LikeMeFirstClickListener(LikeMeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLoadMoreRetryClick(view);
  }

  public static View.OnClickListener create(LikeMeActivity activity) {
    return new LikeMeFirstClickListener(activity);
  }
}
