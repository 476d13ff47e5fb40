/*
 * Turns a click into a call to CitySelectActivity.onTvSearchCancelClicked, passing the clicked
 * view along; the listener holds only the activity it was created for.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

/**
 * Forwards clicks to {@link CitySelectActivity}.
 */
final class CitySelectClickListener implements View.OnClickListener {
  private final CitySelectActivity activity;

  private CitySelectClickListener(CitySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onTvSearchCancelClicked(view);
  }

  /**
   * Builds a new listener on each call, so listeners made for one activity are distinct.
   */
  public static View.OnClickListener create(CitySelectActivity activity) {
      return new CitySelectClickListener(activity);
    }

  private static View.OnClickListener newInstance(CitySelectActivity activity) {
      return new CitySelectClickListener(activity);
    }
}
