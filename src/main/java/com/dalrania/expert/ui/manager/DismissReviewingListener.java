/*
 * Listener for the single OK button of AuthManager's under-review dialog; each click forwards the
 * captured dialog to dismissReviewingDialog, which closes it without opening any other screen.
 */
package com.dalrania.expert.ui.manager;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class DismissReviewingListener implements View.OnClickListener {
  private final MaterialDialog dialog;

  private DismissReviewingListener(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
AuthManager.dismissReviewingDialog(dialog, view);
  }

  public static View.OnClickListener create(MaterialDialog dialog) {
    return new DismissReviewingListener(dialog);
  }

  private static View.OnClickListener createAlt(MaterialDialog dialog) {
    return new DismissReviewingListener(dialog);
  }
}
