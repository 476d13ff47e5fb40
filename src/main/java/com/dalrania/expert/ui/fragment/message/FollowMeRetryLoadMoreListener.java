/*
 * Click listener that calls retryRefreshFromLoadError with the clicked view on the
 * FollowMeFragment given to forFragment, which is the only way to create it.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeRetryLoadMoreListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private FollowMeRetryLoadMoreListener(FollowMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryRefreshFromLoadError(view);
  }

  public static View.OnClickListener forFragment(final FollowMeFragment fragment) {
    return new FollowMeRetryLoadMoreListener(fragment);
  }
}
