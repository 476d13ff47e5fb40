/*
 * Click listener holding one MyFragment and passing each click, with the clicked view, to
 * onAcceptMyAuthClick. The private constructor means instances come only from create.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MyFragmentAcceptMyAuthClick implements View.OnClickListener {
  private final MyFragment fragment;

  private MyFragmentAcceptMyAuthClick(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyFragment fragment) {
    return new MyFragmentAcceptMyAuthClick(fragment);
  }

  private static View.OnClickListener createPrivate(MyFragment fragment) {
    return new MyFragmentAcceptMyAuthClick(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onAcceptMyAuthClick(view);
  }
}
