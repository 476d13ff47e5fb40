/*
 * Positive button of the delete-all dialog built in showDeleteAllItemDialog: each click calls
 * confirmDeleteAll, which asks the presenter to delete all items for the account.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class SystemNotifyDeleteAllConfirmListener implements View.OnClickListener {
  private final SystemNotificationFragment fragment;

  private SystemNotifyDeleteAllConfirmListener(SystemNotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.confirmDeleteAll(view);
  }

  public static View.OnClickListener forFragment(final SystemNotificationFragment fragment) {
    return new SystemNotifyDeleteAllConfirmListener(fragment);
  }
}
