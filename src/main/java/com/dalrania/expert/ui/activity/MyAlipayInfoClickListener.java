/*
 * Wraps a MyAlipayInfoActivity so each click reaches its showCallDialog with the clicked view;
 * instances come only from create.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MyAlipayInfoClickListener implements View.OnClickListener {
  private final MyAlipayInfoActivity activity;

  private MyAlipayInfoClickListener(MyAlipayInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.showCallDialog(view);
  }

  public static View.OnClickListener create(MyAlipayInfoActivity activity) {
    return new MyAlipayInfoClickListener(activity);
  }
}
