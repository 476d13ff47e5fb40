/*
 * Defers a call to MyBaseInfoActivity.updateTagGroupVisibility for the single TagGroup captured by
 * create until the runnable is run.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.library.widgets.TagGroup;

final class BaseInfoTagGroupRunnable implements Runnable {
  private final TagGroup group;

  private BaseInfoTagGroupRunnable(TagGroup group) {
    this.group = group;
  }

  @Override public void run() {
    MyBaseInfoActivity.updateTagGroupVisibility(group);
  }

  public static Runnable create(TagGroup group) {
    return new BaseInfoTagGroupRunnable(group);
  }
}
