/*
 * Dismiss listener that forwards the dismissed DialogInterface to onDeleteDialogDismissed on its
 * stored MyAuthenticationCertificateActivity; it keeps that activity reachable for as long as the
 * dialog holds the listener.
 */
package com.dalrania.expert.ui.activity;

import android.content.DialogInterface;

final class MyAuthCertDismissListener implements DialogInterface.OnDismissListener {
  private final MyAuthenticationCertificateActivity activity;

  private MyAuthCertDismissListener(MyAuthenticationCertificateActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialogInterface) {
    activity.onDeleteDialogDismissed(dialogInterface);
  }

  public static DialogInterface.OnDismissListener create(MyAuthenticationCertificateActivity activity) {
    return new MyAuthCertDismissListener(activity);
  }
}
