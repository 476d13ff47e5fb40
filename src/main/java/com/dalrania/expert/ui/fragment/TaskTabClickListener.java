/*
 * Click listener holding a TaskFragment and the tab index it was made for. Each click calls
 * selectPage with that index and the clicked view, which moves the pager to the page at the same
 * position.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class TaskTabClickListener implements View.OnClickListener {
  private final TaskFragment fragment;
  private final int index;

  private TaskTabClickListener(TaskFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  public static View.OnClickListener create(TaskFragment fragment, int index) {
    return new TaskTabClickListener(fragment, index);
  }

  private static View.OnClickListener createPrivate(TaskFragment fragment, int index) {
    return new TaskTabClickListener(fragment, index);
  }

  @Override public void onClick(View view) {
    fragment.selectPage(index, view);
  }
}
