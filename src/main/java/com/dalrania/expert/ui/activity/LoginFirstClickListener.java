/*
 * Click handler that forwards the clicked view to LoginActivity.postDelayedAction on its stored
 * activity; create is the only factory.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class LoginFirstClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginFirstClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.postDelayedAction(view);
  }

  public static View.OnClickListener create(LoginActivity activity) {
    return new LoginFirstClickListener(activity);
  }
}
