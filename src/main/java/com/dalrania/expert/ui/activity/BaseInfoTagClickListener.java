/*
 * Ties one tag group's position to its tag clicks: each click calls
 * MyBaseInfoActivity.openSelectPage with the position fixed at creation and the clicked tag
 * string.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.library.widgets.TagGroup;

final class BaseInfoTagClickListener implements TagGroup.OnTagClickListener {
  private final MyBaseInfoActivity activity;
  private final int position;

  private BaseInfoTagClickListener(MyBaseInfoActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public void onTagClick(String tag) {
    activity.openSelectPage(position, tag);
  }

  public static TagGroup.OnTagClickListener create(MyBaseInfoActivity activity, int position) {
    return new BaseInfoTagClickListener(activity, position);
  }
}
