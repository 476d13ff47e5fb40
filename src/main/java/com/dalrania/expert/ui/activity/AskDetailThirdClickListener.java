/*
 * Turns a click into a call to AskDetailAty.onToastRetryClick, passing the clicked view along; the
 * listener holds only the activity given to create.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

/**
 * Forwards clicks to {@link AskDetailAty}.
 */
final class AskDetailThirdClickListener implements View.OnClickListener {
  private final AskDetailAty activity;

  private AskDetailThirdClickListener(AskDetailAty activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Each click forwards again, with no debounce at this level.
    activity.onToastRetryClick(view);
  }

  public static View.OnClickListener create(AskDetailAty activity) {
      return new AskDetailThirdClickListener(activity);
    }

  private static View.OnClickListener newInstance(AskDetailAty activity) {
      return new AskDetailThirdClickListener(activity);
    }
}
