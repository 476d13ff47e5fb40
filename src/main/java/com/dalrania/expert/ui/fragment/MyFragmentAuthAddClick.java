/*
 * Click listener holding one MyFragment and forwarding each click, with the clicked view, to its
 * onAuthAddClick. Instances are built only through create, since the constructor is private.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MyFragmentAuthAddClick implements View.OnClickListener {
  private final MyFragment fragment;

  private MyFragmentAuthAddClick(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyFragment fragment) {
    return new MyFragmentAuthAddClick(fragment);
  }

  private static View.OnClickListener createPrivate(MyFragment fragment) {
    return new MyFragmentAuthAddClick(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onAuthAddClick(view);
  }
}
