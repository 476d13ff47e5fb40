/*
 * Positive-button listener for the incomplete-certification dialog. It holds both the AuthManager
 * and the dialog because openCertificateFromIncomplete is an instance method that needs the
 * manager's context and cached account to start the certificate activity.
 */
package com.dalrania.expert.ui.manager;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class OpenCertificateIncompleteListener implements View.OnClickListener {
  private final AuthManager manager;

  private final MaterialDialog dialog;

  private OpenCertificateIncompleteListener(AuthManager manager, MaterialDialog dialog) {
    this.manager = manager;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
manager.openCertificateFromIncomplete(dialog, view);
  }

  public static View.OnClickListener create(AuthManager manager, MaterialDialog dialog) {
    return new OpenCertificateIncompleteListener(manager, dialog);
  }

  private static View.OnClickListener createAlt(AuthManager manager, MaterialDialog dialog) {
    return new OpenCertificateIncompleteListener(manager, dialog);
  }
}
