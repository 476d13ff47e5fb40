/*
 * Defers a call to RegisterSecondAty.updateGroupVisibility for the single TagGroup captured by
 * create until the runnable is run.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.library.widgets.TagGroup;

final class RegisterSecondTagRunnable implements Runnable {
  private final TagGroup group;

  private RegisterSecondTagRunnable(TagGroup group) {
    this.group = group;
  }

  @Override public void run() {
    RegisterSecondAty.updateGroupVisibility(group);
  }

  public static Runnable create(TagGroup group) {
    return new RegisterSecondTagRunnable(group);
  }
}
