/*
 * Click listener that closes the incomplete-certification dialog by passing its stored dialog to
 * AuthManager.dismissIncompleteDialog; the constructor is private, so instances come from the
 * static factories.
 */
package com.dalrania.expert.ui.manager;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class DismissPassListener implements View.OnClickListener {
  private final MaterialDialog dialog;

  private DismissPassListener(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
AuthManager.dismissIncompleteDialog(dialog, view);
  }

  public static View.OnClickListener create(MaterialDialog dialog) {
    return new DismissPassListener(dialog);
  }

  private static View.OnClickListener createAlt(MaterialDialog dialog) {
    return new DismissPassListener(dialog);
  }
}
