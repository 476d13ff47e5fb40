/*
 * Applied by ButterKnife to each of TaskFragment's tab views, this action casts the view to
 * BadgeRadioButton and calls bindTabClick with it and its list index. A view of another type fails
 * the cast with ClassCastException.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.library.view.badgeView.BadgeRadioButton;

final class TaskTabAction implements ButterKnife.Action {
  private final TaskFragment fragment;

  private TaskTabAction(TaskFragment fragment) {
    this.fragment = fragment;
  }

  public static ButterKnife.Action create(TaskFragment fragment) {
    return new TaskTabAction(fragment);
  }

  private static ButterKnife.Action createPrivate(TaskFragment fragment) {
    return new TaskTabAction(fragment);
  }

  @Override public void apply(View view, int index) {
    fragment.bindTabClick((BadgeRadioButton) view, index);
  }
}
