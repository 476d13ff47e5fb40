/*
 * Turns a click into a call to onRegisterClick on the RegisterCompleteAty given to create, passing
 * the clicked view along.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class RegisterCompleteSubmitListener implements View.OnClickListener {
  private final RegisterCompleteAty activity;

  private RegisterCompleteSubmitListener(RegisterCompleteAty activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRegisterClick(view);
  }

  public static View.OnClickListener create(RegisterCompleteAty activity) {
    return new RegisterCompleteSubmitListener(activity);
  }
}
