/*
 * Click listener that forwards every click, with the clicked view, to MyFragment.onAboutUsClick.
 * This is the same handler MyFragmentAboutUsClick calls, so both listeners behave alike.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MyFragmentAboutEntryClick implements View.OnClickListener {
  private final MyFragment fragment;

  private MyFragmentAboutEntryClick(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyFragment fragment) {
    return new MyFragmentAboutEntryClick(fragment);
  }

  private static View.OnClickListener createPrivate(MyFragment fragment) {
    return new MyFragmentAboutEntryClick(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onAboutUsClick(view);
  }
}
