/*
 * ButterKnife action that hands each view, together with its index in the list, to
 * MyBaseInfoActivity.bindTagGroup.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.library.widgets.TagGroup;

final class BaseInfoTagGroupApplier implements ButterKnife.Action {
  private final MyBaseInfoActivity activity;

  private BaseInfoTagGroupApplier(MyBaseInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void apply(View view, int index) {
    // Every view in the applied list must be a TagGroup, or the cast throws ClassCastException.
    activity.bindTagGroup((TagGroup) view, index);
  }

  public static ButterKnife.Action create(MyBaseInfoActivity activity) {
    return new BaseInfoTagGroupApplier(activity);
  }
}
