/*
 * Captures a LikeMeActivity and a list position when created, then on each click calls
 * confirmDeleteItem with that fixed position and the clicked view. A position that changes later
 * is not seen.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LikeMeIndexedClickListener implements View.OnClickListener {
  private final LikeMeActivity activity;

  private final int position;

  private LikeMeIndexedClickListener(LikeMeActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public void onClick(View view) {
    activity.confirmDeleteItem(position, view);
  }

  public static View.OnClickListener create(LikeMeActivity activity, int position) {
    return new LikeMeIndexedClickListener(activity, position);
  }
}
