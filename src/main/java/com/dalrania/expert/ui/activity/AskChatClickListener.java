package com.dalrania.expert.ui.activity;

import android.view.View;

final class AskChatClickListener implements View.OnClickListener {
  private final AskChatDetailAty activity;

  private AskChatClickListener(AskChatDetailAty activity) {
    this.activity = activity;
  }

  /**
   * Holds no per-view state, so it can be set on several views. onClick receives whichever one
   * was clicked.
   */
  @Override public void onClick(View v) {
    activity.onClick(v);
  }

  public static View.OnClickListener create(AskChatDetailAty activity) {
    return new AskChatClickListener(activity);
  }
}
