/*
 * Turns a click into a call to goToAuthentication on the RegisterCompleteAty given to create,
 * passing the clicked view along.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class RegisterCompleteClickListener implements View.OnClickListener {
  private final RegisterCompleteAty activity;

  private RegisterCompleteClickListener(RegisterCompleteAty activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.goToAuthentication(view);
  }

  public static View.OnClickListener create(RegisterCompleteAty activity) {
    return new RegisterCompleteClickListener(activity);
  }
}
