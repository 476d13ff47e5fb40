/*
 * Click listener holding one MyFragment and forwarding each click, with the clicked view, to its
 * dialPhone method. Instances are built only through create, since the constructor is private.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MyFragmentDialPhoneClick implements View.OnClickListener {
  private final MyFragment fragment;

  private MyFragmentDialPhoneClick(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyFragment fragment) {
    return new MyFragmentDialPhoneClick(fragment);
  }

  private static View.OnClickListener createPrivate(MyFragment fragment) {
    return new MyFragmentDialPhoneClick(fragment);
  }

  @Override public void onClick(View view) {
    fragment.dialPhone(view);
  }
}
