/*
 * Click listener that sends each click to retryRefreshFromRetryButton on the captured
 * FollowMeFragment; forFragment builds it, since the constructor is private.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeRetryOnEmptyListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private FollowMeRetryOnEmptyListener(FollowMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryRefreshFromRetryButton(view);
  }

  public static View.OnClickListener forFragment(final FollowMeFragment fragment) {
    return new FollowMeRetryOnEmptyListener(fragment);
  }
}
