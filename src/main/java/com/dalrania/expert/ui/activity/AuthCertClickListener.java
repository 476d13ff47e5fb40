/*
 * Turns a click into a call to showDeleteConfirmDialog on the MyAuthenticationCertificateActivity
 * given to create, passing the clicked view along.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class AuthCertClickListener implements View.OnClickListener {
  private final MyAuthenticationCertificateActivity activity;

  private AuthCertClickListener(MyAuthenticationCertificateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.showDeleteConfirmDialog(view);
  }

  public static View.OnClickListener create(MyAuthenticationCertificateActivity activity) {
    return new AuthCertClickListener(activity);
  }
}
