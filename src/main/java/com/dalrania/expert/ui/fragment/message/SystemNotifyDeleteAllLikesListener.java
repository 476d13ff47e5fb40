/*
 * Positive button of the like-message dialog in showDeleteItemDialog: a click calls
 * confirmDeleteAllLikes, which asks the presenter to clear like messages by expert id.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class SystemNotifyDeleteAllLikesListener implements View.OnClickListener {
  private final SystemNotificationFragment fragment;

  private SystemNotifyDeleteAllLikesListener(SystemNotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.confirmDeleteAllLikes(view);
  }

  public static View.OnClickListener forFragment(final SystemNotificationFragment fragment) {
    return new SystemNotifyDeleteAllLikesListener(fragment);
  }
}
