/*
 * Toolbar menu listener for MessageFragment. A click on any menu item goes to showAllDeleteDialog,
 * and that call's boolean result is handed back to the Toolbar as whether the click was handled.
 */
package com.dalrania.expert.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class MessageMenuListener implements Toolbar.OnMenuItemClickListener {
  private final MessageFragment fragment;

  private MessageMenuListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  public static Toolbar.OnMenuItemClickListener create(MessageFragment fragment) {
    return new MessageMenuListener(fragment);
  }

  private static Toolbar.OnMenuItemClickListener createPrivate(MessageFragment fragment) {
    return new MessageMenuListener(fragment);
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    return fragment.showAllDeleteDialog(item);
  }
}
