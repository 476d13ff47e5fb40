/*
 * Wraps a MyApplyResultActivity so each click calls its onApplyResultClick with the clicked view;
 * the private constructor leaves create as the only factory.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MyApplyResultAccessClickListener implements View.OnClickListener {
  private final MyApplyResultActivity activity;

  private MyApplyResultAccessClickListener(MyApplyResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onApplyResultClick(view);
  }

  public static View.OnClickListener create(MyApplyResultActivity activity) {
    return new MyApplyResultAccessClickListener(activity);
  }
}
