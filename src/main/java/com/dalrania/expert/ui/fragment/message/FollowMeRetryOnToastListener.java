/*
 * Click listener that forwards the clicked view to retryRefreshFromEmptyView on the
 * FollowMeFragment captured at creation through forFragment, its sole factory.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeRetryOnToastListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private FollowMeRetryOnToastListener(FollowMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryRefreshFromEmptyView(view);
  }

  public static View.OnClickListener forFragment(final FollowMeFragment fragment) {
    return new FollowMeRetryOnToastListener(fragment);
  }
}
