/*
 * Click listener holding a MessageFragment and the tab index it was created for. On each click it
 * calls switchPage with that stored index and the clicked view, so each tab needs its own
 * instance, made through create.
 */
package com.dalrania.expert.ui.fragment;

import android.view.View;

final class MessageTabClickListener implements View.OnClickListener {
  private final MessageFragment fragment;
  private final int index;

  private MessageTabClickListener(MessageFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  public static View.OnClickListener create(MessageFragment fragment, int index) {
    return new MessageTabClickListener(fragment, index);
  }

  private static View.OnClickListener createPrivate(MessageFragment fragment, int index) {
    return new MessageTabClickListener(fragment, index);
  }

  @Override public void onClick(View view) {
    fragment.switchPage(index, view);
  }
}
