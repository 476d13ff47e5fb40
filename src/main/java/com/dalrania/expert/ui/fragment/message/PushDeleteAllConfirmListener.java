/*
 * Click listener that passes the clicked view to confirmDeleteAll on the PushFragment given to
 * forFragment, its only factory since the constructor is private.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushDeleteAllConfirmListener implements View.OnClickListener {
  private final PushFragment fragment;

  private PushDeleteAllConfirmListener(PushFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.confirmDeleteAll(view);
  }

  public static View.OnClickListener forFragment(final PushFragment fragment) {
    return new PushDeleteAllConfirmListener(fragment);
  }
}
