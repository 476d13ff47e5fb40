/*
 * Pairs a MyIncomeActivity with a MaterialDialog, so that a click calls onSetAlipayClick with that
 * dialog and the clicked view.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class IncomeDialogConfirmListener implements View.OnClickListener {
  private final MyIncomeActivity activity;
  private final MaterialDialog dialog;

  private IncomeDialogConfirmListener(MyIncomeActivity activity, MaterialDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    // The dialog is the one captured at creation and is not taken from v.
    activity.onSetAlipayClick(dialog, v);
  }

  public static View.OnClickListener create(MyIncomeActivity activity, MaterialDialog dialog) {
    return new IncomeDialogConfirmListener(activity, dialog);
  }
}
