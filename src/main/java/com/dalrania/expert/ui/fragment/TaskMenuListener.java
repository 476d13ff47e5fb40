/*
 * Toolbar menu listener shared as a single instance. Every item click goes to
 * TaskFragment.consumeMenuItem, and its result is returned to the Toolbar.
 */
package com.dalrania.expert.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class TaskMenuListener implements Toolbar.OnMenuItemClickListener {
  private static final TaskMenuListener instance = new TaskMenuListener();

  private TaskMenuListener() {
  }

  public static Toolbar.OnMenuItemClickListener getInstance() {
    return instance;
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    return TaskFragment.consumeMenuItem(item);
  }
}
