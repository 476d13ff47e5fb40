/*
 * Shares one click listener that calls the static DebugActivity.logout with the clicked view;
 * because it holds no activity reference, the same instance serves every caller.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

/**
 * Forwards clicks to {@link DebugActivity}.
 */
final class DebugActivityClickListener implements View.OnClickListener {
  private static final DebugActivityClickListener INSTANCE = new DebugActivityClickListener();

  private DebugActivityClickListener() {
  }

  @Override
  public void onClick(View view) {
    DebugActivity.logout(view);
  }

  public static View.OnClickListener getInstance() {
      return INSTANCE;
    }
}
