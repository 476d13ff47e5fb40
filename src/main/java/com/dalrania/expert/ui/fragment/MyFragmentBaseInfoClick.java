/*
 * Click listener holding one MyFragment and forwarding each click, with the clicked view, to its
 * onBaseInfoClick. Instances are built only through create, since the constructor is private.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MyFragmentBaseInfoClick implements View.OnClickListener {
  private final MyFragment fragment;

  private MyFragmentBaseInfoClick(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyFragment fragment) {
    return new MyFragmentBaseInfoClick(fragment);
  }

  private static View.OnClickListener createPrivate(MyFragment fragment) {
    return new MyFragmentBaseInfoClick(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBaseInfoClick(view);
  }
}
