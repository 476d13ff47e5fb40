/*
 * Click listener that calls retryRefreshFromError with the clicked view on the FollowMeFragment
 * stored by forFragment, the only factory for this class.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeRetryOnErrorListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private FollowMeRetryOnErrorListener(FollowMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryRefreshFromError(view);
  }

  public static View.OnClickListener forFragment(final FollowMeFragment fragment) {
    return new FollowMeRetryOnErrorListener(fragment);
  }
}
