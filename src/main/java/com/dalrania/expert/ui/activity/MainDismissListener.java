/*
 * Dismiss listener that forwards the dismissed DialogInterface to
 * MainActivity.onConflictDialogDismiss on its stored activity; instances come only from create.
 */
package com.dalrania.expert.ui.activity;

import android.content.DialogInterface;

final class MainDismissListener implements DialogInterface.OnDismissListener {
  private final MainActivity activity;

  private MainDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialogInterface) {
    activity.onConflictDialogDismiss(dialogInterface);
  }

  public static DialogInterface.OnDismissListener create(MainActivity activity) {
    return new MainDismissListener(activity);
  }
}
