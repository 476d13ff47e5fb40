/*
 * Rx action that stores each emitted string as the image path for the position fixed at creation,
 * through setImagePath.
 */
package com.dalrania.expert.ui.activity;

import rx.functions.Action1;

final class AuthCertStringAction implements Action1 {
  private final MyAuthenticationCertificateActivity activity;
  private final int position;

  private AuthCertStringAction(MyAuthenticationCertificateActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public void call(Object s) {
    // The emitted value must be a String, or the cast throws ClassCastException.
    activity.setImagePath(position, (String) s);
  }

  public static Action1 create(MyAuthenticationCertificateActivity activity, int position) {
    return new AuthCertStringAction(activity, position);
  }
}
