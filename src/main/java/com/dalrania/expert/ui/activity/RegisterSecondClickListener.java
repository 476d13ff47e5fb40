/*
 * Turns a click into a call to submitRegister on the RegisterSecondAty given to create, passing
 * the clicked view along.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class RegisterSecondClickListener implements View.OnClickListener {
  private final RegisterSecondAty activity;

  private RegisterSecondClickListener(RegisterSecondAty activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.submitRegister(view);
  }

  public static View.OnClickListener create(RegisterSecondAty activity) {
    return new RegisterSecondClickListener(activity);
  }
}
