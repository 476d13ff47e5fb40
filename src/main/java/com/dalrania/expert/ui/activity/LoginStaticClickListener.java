/*
 * Stateless click handler shared as a single instance from getInstance; each click goes to the
 * static LoginActivity.ignoreView with the clicked view.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LoginStaticClickListener implements View.OnClickListener {
  private static final LoginStaticClickListener INSTANCE =
     new LoginStaticClickListener();

  private LoginStaticClickListener() {
  }

  @Override public void onClick(View view) {
    LoginActivity.ignoreView(view);
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }
}
