/*
 * Hands each touch event on the attached view to AskChatDetailAty.onRecyclerTouch.
 */
package com.dalrania.expert.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class AskChatTouchListener implements View.OnTouchListener {
  private final AskChatDetailAty activity;

  private AskChatTouchListener(AskChatDetailAty activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    // The activity's boolean is returned as is; true tells Android the event was consumed.
    return activity.onRecyclerTouch(view, event);
  }

  public static View.OnTouchListener create(AskChatDetailAty activity) {
    return new AskChatTouchListener(activity);
  }
}
