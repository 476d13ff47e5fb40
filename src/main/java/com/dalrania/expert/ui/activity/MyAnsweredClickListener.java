/*
 * Click handler that passes the clicked view to onRetryClick on its stored MyAnsweredActivity;
 * instances come only from create.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MyAnsweredClickListener implements View.OnClickListener {
  private final MyAnsweredActivity activity;

  private MyAnsweredClickListener(MyAnsweredActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRetryClick(view);
  }

  public static View.OnClickListener create(MyAnsweredActivity activity) {
    return new MyAnsweredClickListener(activity);
  }
}
