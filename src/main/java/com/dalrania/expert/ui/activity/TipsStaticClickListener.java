/*
 * Stateless click listener, shared through one instance, that passes the clicked view to the
 * static TipsActivity.onEmptyClick.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class TipsStaticClickListener implements View.OnClickListener {
  private static final TipsStaticClickListener instance = new TipsStaticClickListener();

  private TipsStaticClickListener() {
  }

  @Override public void onClick(View view) {
    TipsActivity.onEmptyClick(view);
  }

  public static View.OnClickListener getInstance() {
    return instance;
  }
}
