package com.dalrania.expert.ui.activity;

import android.view.View;

final class WelcomeClickListener implements View.OnClickListener {
  private final WelcomeActivity$1 $owner;

  private WelcomeClickListener(WelcomeActivity$1 owner) {
    $owner = owner;
  }

  /**
   * Clicks go to onEnterClick on $owner rather than to an activity instance.
   */
  @Override public void onClick(View v) {
    $owner.onEnterClick(v);
  }

  public static View.OnClickListener create(WelcomeActivity$1 owner) {
    return new WelcomeClickListener(owner);
  }
}
