/*
 * Click listener that holds only a MaterialDialog; a click calls the static
 * MyIncomeActivity.onCancelClick with that dialog and the clicked view, so it keeps no activity
 * reference.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class IncomeDialogClickListener implements View.OnClickListener {
  private final MaterialDialog dialog;

  private IncomeDialogClickListener(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    MyIncomeActivity.onCancelClick(dialog, v);
  }

  public static View.OnClickListener create(MaterialDialog dialog) {
    return new IncomeDialogClickListener(dialog);
  }
}
