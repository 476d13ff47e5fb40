/*
 * ButterKnife action that calls the static MyAuthenticationCertificateActivity.hideView for each
 * view in a list, with its index; it holds no state, so one instance is shared.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

final class AuthCertViewApplier implements ButterKnife.Action {
  private static final AuthCertViewApplier instance = new AuthCertViewApplier();

  private AuthCertViewApplier() {
  }

  @Override public void apply(View view, int index) {
    MyAuthenticationCertificateActivity.hideView(view, index);
  }

  public static ButterKnife.Action getInstance() {
    return instance;
  }
}
