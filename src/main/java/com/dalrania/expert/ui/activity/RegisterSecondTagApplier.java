/*
 * ButterKnife action that hands each view, together with its list index, to
 * RegisterSecondAty.setupTagGroup.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.library.widgets.TagGroup;

final class RegisterSecondTagApplier implements ButterKnife.Action {
  private final RegisterSecondAty activity;

  private RegisterSecondTagApplier(RegisterSecondAty activity) {
    this.activity = activity;
  }

  @Override public void apply(View view, int index) {
    // Every view in the applied list must be a TagGroup, or the cast throws ClassCastException.
    activity.setupTagGroup((TagGroup) view, index);
  }

  public static ButterKnife.Action create(RegisterSecondAty activity) {
    return new RegisterSecondTagApplier(activity);
  }
}
