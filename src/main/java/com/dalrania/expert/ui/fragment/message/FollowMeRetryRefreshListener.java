/*
 * Click listener that calls retryRefreshFromNetworkError with the clicked view on the
 * FollowMeFragment held since forFragment built it behind a private constructor.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeRetryRefreshListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private FollowMeRetryRefreshListener(FollowMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryRefreshFromNetworkError(view);
  }

  public static View.OnClickListener forFragment(final FollowMeFragment fragment) {
    return new FollowMeRetryRefreshListener(fragment);
  }
}
