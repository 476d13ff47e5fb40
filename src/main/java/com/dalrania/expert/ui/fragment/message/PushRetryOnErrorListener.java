/*
 * Click listener that calls retryRefreshFromError with the clicked view on the PushFragment
 * captured by forFragment, the only way to create one.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushRetryOnErrorListener implements View.OnClickListener {
  private final PushFragment fragment;

  private PushRetryOnErrorListener(PushFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryRefreshFromError(view);
  }

  public static View.OnClickListener forFragment(final PushFragment fragment) {
    return new PushRetryOnErrorListener(fragment);
  }
}
