package com.dalrania.expert.ui.activity;

import android.view.View;

final class WelcomeClickListener implements View.OnClickListener {
  private final WelcomeActivity owner;

  private WelcomeClickListener(WelcomeActivity owner) {
    this.owner = owner;
  }

  /**
   * Clicks go to onEnterClick on the WelcomeActivity held as owner.
   */
  @Override public void onClick(View v) {
    owner.onEnterClick(v);
  }

  public static View.OnClickListener create(WelcomeActivity owner) {
    return new WelcomeClickListener(owner);
  }
}
