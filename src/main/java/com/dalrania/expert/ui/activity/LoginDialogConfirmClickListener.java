/*
 * Binds a LoginActivity to a specific MaterialDialog and, on click, passes that dialog and the
 * clicked view to openExpertGuide. The dialog is captured at creation, so each dialog needs its
 * own listener.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class LoginDialogConfirmClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private final MaterialDialog dialog;

  private LoginDialogConfirmClickListener(LoginActivity activity, MaterialDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    activity.openExpertGuide(dialog, view);
  }

  public static View.OnClickListener create(LoginActivity activity, MaterialDialog dialog) {
    return new LoginDialogConfirmClickListener(activity, dialog);
  }
}
