/*
 * Click listener fixed to one row: forFragmentAt stores a PushFragment and a position, and every
 * click calls confirmDeleteItem with that stored position plus the view, even if rows move
 * afterward.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushDeleteItemListener implements View.OnClickListener {
  private final PushFragment fragment;

  private final int position;

  private PushDeleteItemListener(PushFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override public void onClick(View view) {
    fragment.confirmDeleteItem(position, view);
  }

  public static View.OnClickListener forFragmentAt(final PushFragment fragment, final int position) {
    return new PushDeleteItemListener(fragment, position);
  }
}
