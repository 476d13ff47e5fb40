/*
 * Holds only a MaterialDialog, with no activity, and on each click passes it and the clicked view
 * to the static MyAuthenticationCertificateActivity.onDialogButtonClick; build one per dialog
 * through create.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class MyAuthCertDialogClickListener implements View.OnClickListener {
  private final MaterialDialog dialog;

  private MyAuthCertDialogClickListener(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    MyAuthenticationCertificateActivity.onDialogButtonClick(dialog, view);
  }

  public static View.OnClickListener create(MaterialDialog dialog) {
    return new MyAuthCertDialogClickListener(dialog);
  }
}
