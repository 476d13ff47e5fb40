/*
 * Click listener that forwards each click, with the clicked view, to
 * MyFragment.onExpertGuideClick. This is the same handler MyFragmentExpertGuideClick calls, so
 * both listeners behave alike.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MyFragmentGuideEntryClick implements View.OnClickListener {
  private final MyFragment fragment;

  private MyFragmentGuideEntryClick(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MyFragment fragment) {
    return new MyFragmentGuideEntryClick(fragment);
  }

  private static View.OnClickListener createPrivate(MyFragment fragment) {
    return new MyFragmentGuideEntryClick(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onExpertGuideClick(view);
  }
}
