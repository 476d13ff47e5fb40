/*
 * Carries a view and a MaterialDialog captured at creation into a later click, then calls
 * onDeleteConfirmed with both.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import com.dalrania.library.widgets.MaterialDialog;

final class AuthCertConfirmClickListener implements View.OnClickListener {
  private final MyAuthenticationCertificateActivity activity;
  private final View view;
  private final MaterialDialog dialog;

  private AuthCertConfirmClickListener(MyAuthenticationCertificateActivity activity, View view, MaterialDialog dialog) {
    this.activity = activity;
    this.view = view;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    // view is the one stored by create and v is the one just clicked; swapping them would hand the
    // activity the wrong view.
    activity.onDeleteConfirmed(view, dialog, v);
  }

  public static View.OnClickListener create(MyAuthenticationCertificateActivity activity, View view, MaterialDialog dialog) {
    return new AuthCertConfirmClickListener(activity, view, dialog);
  }
}
