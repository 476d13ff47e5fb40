/*
 * Relays each layout change of the view it is attached to into AskChatDetailAty.onLayoutChanged,
 * passing the new bounds and then the old bounds in the same order View supplies them.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class AskChatLayoutChangeListener implements View.OnLayoutChangeListener {
  private final AskChatDetailAty activity;

  private AskChatLayoutChangeListener(AskChatDetailAty activity) {
    this.activity = activity;
  }

  @Override public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
      int oldRight, int oldBottom) {
    activity.onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
  }

  public static View.OnLayoutChangeListener create(AskChatDetailAty activity) {
    return new AskChatLayoutChangeListener(activity);
  }
}
