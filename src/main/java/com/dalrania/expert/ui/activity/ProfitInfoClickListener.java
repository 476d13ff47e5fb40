/*
 * Turns a click into a call to onRetry on the MyProfitInfoActivity given to create, passing the
 * clicked view along.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class ProfitInfoClickListener implements View.OnClickListener {
  private final MyProfitInfoActivity activity;

  private ProfitInfoClickListener(MyProfitInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRetry(view);
  }

  public static View.OnClickListener create(MyProfitInfoActivity activity) {
    return new ProfitInfoClickListener(activity);
  }
}
