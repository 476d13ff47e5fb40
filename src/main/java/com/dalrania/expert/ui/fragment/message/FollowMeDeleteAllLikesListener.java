/*
 * Click listener whose onClick hands the clicked view to the captured FollowMeFragment's
 * dismissDeleteItemDialog; instances come only from forFragment, because the constructor is
 * private.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeDeleteAllLikesListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private FollowMeDeleteAllLikesListener(FollowMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.dismissDeleteItemDialog(view);
  }

  public static View.OnClickListener forFragment(final FollowMeFragment fragment) {
    return new FollowMeDeleteAllLikesListener(fragment);
  }
}
