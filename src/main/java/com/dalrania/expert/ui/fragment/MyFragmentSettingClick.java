/*
 * Click listener holding one MyFragment and forwarding each click, with the clicked view, to its
 * onSettingClick. Instances are built only through create, since the constructor is private.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MyFragmentSettingClick implements View.OnClickListener {
  private final MyFragment fragment;

  private MyFragmentSettingClick(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyFragment fragment) {
    return new MyFragmentSettingClick(fragment);
  }

  private static View.OnClickListener createPrivate(MyFragment fragment) {
    return new MyFragmentSettingClick(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onSettingClick(view);
  }
}
