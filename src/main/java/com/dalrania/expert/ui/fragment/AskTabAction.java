/*
 * Applied by ButterKnife to each view in a list, this action casts the view to BadgeRadioButton
 * and passes it, with its list index, to AskFragment.bindTabClick. A view of another type fails
 * the cast with ClassCastException.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.library.view.badgeView.BadgeRadioButton;

final class AskTabAction implements ButterKnife.Action {
  private final AskFragment fragment;

  private AskTabAction(AskFragment fragment) {
    this.fragment = fragment;
  }

  public static ButterKnife.Action create(AskFragment fragment) {
    return new AskTabAction(fragment);
  }

  private static ButterKnife.Action createPrivate(AskFragment fragment) {
    return new AskTabAction(fragment);
  }

  @Override public void apply(View view, int index) {
    fragment.bindTabClick((BadgeRadioButton) view, index);
  }
}
