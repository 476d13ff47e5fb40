/*
 * Turns a click into a call to BrandSelectActivity.onTvSearchCancelClicked, passing the clicked
 * view along; the listener holds only the activity it was created for.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

/**
 * Forwards clicks to {@link BrandSelectActivity}.
 */
final class BrandSelectClickListener implements View.OnClickListener {
  private final BrandSelectActivity activity;

  private BrandSelectClickListener(BrandSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onTvSearchCancelClicked(view);
  }

  /**
   * Builds a new listener on each call, so two listeners made for one activity are distinct
   * objects.
   */
  public static View.OnClickListener create(BrandSelectActivity activity) {
      return new BrandSelectClickListener(activity);
    }

  private static View.OnClickListener newInstance(BrandSelectActivity activity) {
      return new BrandSelectClickListener(activity);
    }
}
