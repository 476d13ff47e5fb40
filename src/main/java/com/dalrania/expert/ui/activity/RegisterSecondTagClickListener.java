/*
 * Ties one tag group's position to its tag clicks: each click calls
 * RegisterSecondAty.startSelectActivity with the position fixed at creation and the clicked tag
 * string.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.library.widgets.TagGroup;

final class RegisterSecondTagClickListener implements TagGroup.OnTagClickListener {
  private final RegisterSecondAty activity;
  private final int position;

  private RegisterSecondTagClickListener(RegisterSecondAty activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public void onTagClick(String tag) {
    activity.startSelectActivity(position, tag);
  }

  public static TagGroup.OnTagClickListener create(RegisterSecondAty activity, int position) {
    return new RegisterSecondTagClickListener(activity, position);
  }
}
