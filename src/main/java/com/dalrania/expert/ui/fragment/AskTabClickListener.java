/*
 * Click listener tied to one AskFragment and one fixed tab index. Each click calls switchPage with
 * the stored index and the clicked view, so each tab needs its own instance, built through create.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class AskTabClickListener implements View.OnClickListener {
  private final AskFragment fragment;
  private final int index;

  private AskTabClickListener(AskFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  public static View.OnClickListener create(AskFragment fragment, int index) {
    return new AskTabClickListener(fragment, index);
  }

  private static View.OnClickListener createPrivate(AskFragment fragment, int index) {
    return new AskTabClickListener(fragment, index);
  }

  @Override public void onClick(View view) {
    fragment.switchPage(index, view);
  }
}
