/*
 * Applied by ButterKnife across MessageFragment's tab list, this action casts each view to
 * BadgeRadioButton and calls bindTabClick with it and its position in the list. A view of another
 * type fails the cast with ClassCastException.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.library.view.badgeView.BadgeRadioButton;

final class MessageTabAction implements ButterKnife.Action {
  private final MessageFragment fragment;

  private MessageTabAction(MessageFragment fragment) {
    this.fragment = fragment;
  }

  public static ButterKnife.Action create(MessageFragment fragment) {
    return new MessageTabAction(fragment);
  }

  private static ButterKnife.Action createPrivate(MessageFragment fragment) {
    return new MessageTabAction(fragment);
  }

  @Override public void apply(View view, int index) {
    fragment.bindTabClick((BadgeRadioButton) view, index);
  }
}
