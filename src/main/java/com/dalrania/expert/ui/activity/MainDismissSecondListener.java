/*
 * Dismiss listener bound to one MainActivity that hands the dismissed DialogInterface to
 * onFreezeDialogDismiss; the private constructor leaves create as its only factory.
 */
package com.dalrania.expert.ui.activity;

import android.content.DialogInterface;

final class MainDismissSecondListener implements DialogInterface.OnDismissListener {
  private final MainActivity activity;

  private MainDismissSecondListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialogInterface) {
    activity.onFreezeDialogDismiss(dialogInterface);
  }

  public static DialogInterface.OnDismissListener create(MainActivity activity) {
    return new MainDismissSecondListener(activity);
  }
}
