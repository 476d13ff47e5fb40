/*
 * Turns a click into a call to CommonWebViewActivity.onFabWebViewRefreshClicked, passing the
 * clicked view along; the listener holds only the activity it was created for.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

/**
 * Forwards clicks to {@link CommonWebViewActivity}.
 */
final class CommonWebViewClickListener implements View.OnClickListener {
  private final CommonWebViewActivity activity;

  private CommonWebViewClickListener(CommonWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onFabWebViewRefreshClicked(view);
  }

  /**
   * Builds a new listener on each call, so two listeners made for one activity are distinct
   * objects.
   */
  public static View.OnClickListener create(CommonWebViewActivity activity) {
      return new CommonWebViewClickListener(activity);
    }

  private static View.OnClickListener newInstance(CommonWebViewActivity activity) {
      return new CommonWebViewClickListener(activity);
    }
}
