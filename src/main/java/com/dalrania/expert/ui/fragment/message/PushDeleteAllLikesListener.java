/*
 * Click listener whose onClick hands the view to the captured PushFragment's
 * dismissDeleteItemDialog; build it through forFragment, as the constructor is private.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushDeleteAllLikesListener implements View.OnClickListener {
  private final PushFragment fragment;

  private PushDeleteAllLikesListener(PushFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.dismissDeleteItemDialog(view);
  }

  public static View.OnClickListener forFragment(final PushFragment fragment) {
    return new PushDeleteAllLikesListener(fragment);
  }
}
