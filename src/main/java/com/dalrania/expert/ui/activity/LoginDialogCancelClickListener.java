/*
 * Click handler that pairs a LoginActivity with one MaterialDialog and, on each click, hands both
 * the dialog and the clicked view to dismissAndCall. Both references are fixed when create is
 * called.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class LoginDialogCancelClickListener implements View.OnClickListener {
  private final LoginActivity activity;

  private final MaterialDialog dialog;

  private LoginDialogCancelClickListener(LoginActivity activity, MaterialDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    activity.dismissAndCall(dialog, view);
  }

  public static View.OnClickListener create(LoginActivity activity, MaterialDialog dialog) {
    return new LoginDialogCancelClickListener(activity, dialog);
  }
}
