/*
 * Click listener that passes each click to dismissDeleteAllDialog on the FollowMeFragment held
 * since creation; forFragment is the only way to build one, as the constructor is private.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class FollowMeDismissDeleteAllDialogListener implements View.OnClickListener {
  private final FollowMeFragment fragment;

  private FollowMeDismissDeleteAllDialogListener(FollowMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.dismissDeleteAllDialog(view);
  }

  public static View.OnClickListener forFragment(final FollowMeFragment fragment) {
    return new FollowMeDismissDeleteAllDialogListener(fragment);
  }
}
