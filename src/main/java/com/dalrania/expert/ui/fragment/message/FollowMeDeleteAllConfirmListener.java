/*
 * Click listener that forwards each click, with its view, to confirmDeleteAll on the
 * FollowMeFragment captured by forFragment, the only factory since the constructor is private.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeDeleteAllConfirmListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private FollowMeDeleteAllConfirmListener(FollowMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.confirmDeleteAll(view);
  }

  public static View.OnClickListener forFragment(final FollowMeFragment fragment) {
    return new FollowMeDeleteAllConfirmListener(fragment);
  }
}
