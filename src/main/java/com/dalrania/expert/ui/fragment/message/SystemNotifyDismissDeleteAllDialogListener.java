/*
 * Negative button of the delete-all dialog: a click calls dismissDeleteAllDialog, closing the
 * dialog stored by showDeleteAllItemDialog without sending any request.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class SystemNotifyDismissDeleteAllDialogListener implements View.OnClickListener {
  private final SystemNotificationFragment fragment;

  private SystemNotifyDismissDeleteAllDialogListener(SystemNotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.dismissDeleteAllDialog(view);
  }

  public static View.OnClickListener forFragment(final SystemNotificationFragment fragment) {
    return new SystemNotifyDismissDeleteAllDialogListener(fragment);
  }
}
