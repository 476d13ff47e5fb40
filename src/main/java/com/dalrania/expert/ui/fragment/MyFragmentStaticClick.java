/*
 * One shared, stateless click listener. Each click goes to the static MyFragment.onEmptyClick, so
 * getInstance always returns the same object.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MyFragmentStaticClick implements View.OnClickListener {
  private static final MyFragmentStaticClick instance = new MyFragmentStaticClick();

  private MyFragmentStaticClick() {
  }

  public static View.OnClickListener getInstance() {
    return instance;
  }

  @Override public void onClick(View view) {
    MyFragment.onEmptyClick(view);
  }
}
