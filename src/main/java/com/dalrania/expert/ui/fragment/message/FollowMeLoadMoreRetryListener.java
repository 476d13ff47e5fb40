/*
 * Click listener that calls retryLoadMore with the clicked view on the FollowMeFragment captured
 * by forFragment, its sole factory behind a private constructor.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeLoadMoreRetryListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private FollowMeLoadMoreRetryListener(FollowMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryLoadMore(view);
  }

  public static View.OnClickListener forFragment(final FollowMeFragment fragment) {
    return new FollowMeLoadMoreRetryListener(fragment);
  }
}
