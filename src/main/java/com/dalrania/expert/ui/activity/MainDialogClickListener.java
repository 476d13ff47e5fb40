/*
 * Binds a MainActivity to a specific MaterialDialog so a click calls onFreezeGuide with that
 * dialog and the clicked view; the dialog is captured at creation.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class MainDialogClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private final MaterialDialog dialog;

  private MainDialogClickListener(MainActivity activity, MaterialDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    activity.onFreezeGuide(dialog, view);
  }

  public static View.OnClickListener create(MainActivity activity, MaterialDialog dialog) {
    return new MainDialogClickListener(activity, dialog);
  }
}
