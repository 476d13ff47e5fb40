/*
 * Click listener tied to one row: forFragmentAt stores a FollowMeFragment and a position, and
 * every click calls confirmDeleteItem with that stored position and the view, so later row moves
 * do not change it.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeDeleteItemListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private final int position;

  private FollowMeDeleteItemListener(FollowMeFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override public void onClick(View view) {
    fragment.confirmDeleteItem(position, view);
  }

  public static View.OnClickListener forFragmentAt(final FollowMeFragment fragment,
      final int position) {
    return new FollowMeDeleteItemListener(fragment, position);
  }
}
