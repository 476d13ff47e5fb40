/*
 * Click listener that forwards each click to dismissDeleteAllDialog on the PushFragment captured
 * at creation; forFragment is the only factory, the constructor being private.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushDismissDeleteAllDialogListener implements View.OnClickListener {
  private final PushFragment fragment;

  private PushDismissDeleteAllDialogListener(PushFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.dismissDeleteAllDialog(view);
  }

  public static View.OnClickListener forFragment(final PushFragment fragment) {
    return new PushDismissDeleteAllDialogListener(fragment);
  }
}
