/*
 * Stateless click handler shared as one instance from getInstance; every click goes to the static
 * MyAlipayInfoActivity.onIgnoredClick with the view.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MyAlipayInfoStaticClickListener implements View.OnClickListener {
  private static final MyAlipayInfoStaticClickListener INSTANCE =
     new MyAlipayInfoStaticClickListener();

  private MyAlipayInfoStaticClickListener() {
  }

  @Override public void onClick(View view) {
    MyAlipayInfoActivity.onIgnoredClick(view);
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }
}
