/*
 * Click listener holding one MyFragment and forwarding each click, with the clicked view, to its
 * onSignInClick. Instances are built only through create, since the constructor is private.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MyFragmentSignInClick implements View.OnClickListener {
  private final MyFragment fragment;

  private MyFragmentSignInClick(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyFragment fragment) {
    return new MyFragmentSignInClick(fragment);
  }

  private static View.OnClickListener createPrivate(MyFragment fragment) {
    return new MyFragmentSignInClick(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onSignInClick(view);
  }
}
