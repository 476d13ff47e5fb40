/*
 * Routes a click to AcceptMineActivity.onRetryClick with the clicked view; instances come only
 * from create, since the constructor is private.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class AcceptMineDelegateClickListener implements View.OnClickListener {
  private final AcceptMineActivity activity;

  private AcceptMineDelegateClickListener(AcceptMineActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRetryClick(view);
  }

  public static View.OnClickListener create(AcceptMineActivity activity) {
    return new AcceptMineDelegateClickListener(activity);
  }
}
