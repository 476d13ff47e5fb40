/*
 * Holds a LikeMeActivity and hands every click's view to its dismissDeleteItemDialog; build it
 * through create, since the constructor is private.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LikeMeAccessClickListener implements View.OnClickListener {
  private final LikeMeActivity activity;

  private LikeMeAccessClickListener(LikeMeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.dismissDeleteItemDialog(view);
  }

  public static View.OnClickListener create(LikeMeActivity activity) {
    return new LikeMeAccessClickListener(activity);
  }
}
