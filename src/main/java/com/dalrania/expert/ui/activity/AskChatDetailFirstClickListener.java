/*
 * Turns a click into a call to AskChatDetailAty.onAskImgClick, passing the clicked view along; the
 * listener holds only the activity it was created for.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

/**
 * Forwards clicks to {@link AskChatDetailAty}.
 */
final class AskChatDetailFirstClickListener implements View.OnClickListener {
  private final AskChatDetailAty activity;

  private AskChatDetailFirstClickListener(AskChatDetailAty activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onAskImgClick(view);
  }

  /**
   * Builds a new listener on each call, so two listeners made for one activity are distinct
   * objects.
   */
  public static View.OnClickListener create(AskChatDetailAty activity) {
      return new AskChatDetailFirstClickListener(activity);
    }

  private static View.OnClickListener newInstance(AskChatDetailAty activity) {
      return new AskChatDetailFirstClickListener(activity);
    }
}
