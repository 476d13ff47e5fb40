/*
 * Turns a click into a call to submitAuth on the MyAuthenticationCertificateActivity given to
 * create, with the clicked view as the argument.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class AuthCertSubmitClickListener implements View.OnClickListener {
  private final MyAuthenticationCertificateActivity activity;

  private AuthCertSubmitClickListener(MyAuthenticationCertificateActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.submitAuth(view);
  }

  public static View.OnClickListener create(MyAuthenticationCertificateActivity activity) {
    return new AuthCertSubmitClickListener(activity);
  }
}
