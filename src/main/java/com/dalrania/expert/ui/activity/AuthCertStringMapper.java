/*
 * Stateless Rx function that returns MyAuthenticationCertificateActivity.isPathPresent for each
 * emitted string; one shared instance serves every caller.
 */
package com.dalrania.expert.ui.activity;

import rx.functions.Func1;

final class AuthCertStringMapper implements Func1 {
  private static final AuthCertStringMapper instance = new AuthCertStringMapper();

  private AuthCertStringMapper() {
  }

  @Override public Object call(Object value) {
    return MyAuthenticationCertificateActivity.isPathPresent((String) value);
  }

  public static Func1 getInstance() {
    return instance;
  }
}
