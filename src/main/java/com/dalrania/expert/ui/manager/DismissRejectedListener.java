/*
 * Cancel-button listener for AuthManager's rejected dialog: it keeps the dialog it was made for
 * and, on click, hands it to the static dismissRejectedDialog, which closes it.
 */
package com.dalrania.expert.ui.manager;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class DismissRejectedListener implements View.OnClickListener {
  private final MaterialDialog dialog;

  private DismissRejectedListener(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
AuthManager.dismissRejectedDialog(dialog, view);
  }

  public static View.OnClickListener create(MaterialDialog dialog) {
    return new DismissRejectedListener(dialog);
  }

  private static View.OnClickListener createAlt(MaterialDialog dialog) {
    return new DismissRejectedListener(dialog);
  }
}
