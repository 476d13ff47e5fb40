/*
 * Click handler bound to one MyAlipayInfoActivity that passes each clicked view to callPhone; the
 * private constructor leaves create as the only way to build it.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MyAlipayInfoSecondClickListener implements View.OnClickListener {
  private final MyAlipayInfoActivity activity;

  private MyAlipayInfoSecondClickListener(MyAlipayInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.callPhone(view);
  }

  public static View.OnClickListener create(MyAlipayInfoActivity activity) {
    return new MyAlipayInfoSecondClickListener(activity);
  }
}
