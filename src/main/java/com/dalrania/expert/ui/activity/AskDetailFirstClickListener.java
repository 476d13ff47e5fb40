/*
 * Turns a click into a call to AskDetailAty.openChat, passing the clicked view along; the listener
 * holds only the activity given to create.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

/**
 * Forwards clicks to {@link AskDetailAty}.
 */
final class AskDetailFirstClickListener implements View.OnClickListener {
  private final AskDetailAty activity;

  private AskDetailFirstClickListener(AskDetailAty activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Each click forwards again, with no debounce at this level.
    activity.openChat(view);
  }

  public static View.OnClickListener create(AskDetailAty activity) {
      return new AskDetailFirstClickListener(activity);
    }

  private static View.OnClickListener newInstance(AskDetailAty activity) {
      return new AskDetailFirstClickListener(activity);
    }
}
