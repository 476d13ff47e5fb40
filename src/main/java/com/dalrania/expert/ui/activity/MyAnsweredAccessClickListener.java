/*
 * Holds a MyAnsweredActivity and forwards each click's view to its reloadData; create is the only
 * factory, since the constructor is private.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MyAnsweredAccessClickListener implements View.OnClickListener {
  private final MyAnsweredActivity activity;

  private MyAnsweredAccessClickListener(MyAnsweredActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.reloadData(view);
  }

  public static View.OnClickListener create(MyAnsweredActivity activity) {
    return new MyAnsweredAccessClickListener(activity);
  }
}
