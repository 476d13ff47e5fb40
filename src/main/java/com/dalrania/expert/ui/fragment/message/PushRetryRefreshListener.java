/*
 * Click listener that calls retryRefreshFromNetworkError with the clicked view on the PushFragment
 * held since forFragment built it.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushRetryRefreshListener implements View.OnClickListener {
  private final PushFragment fragment;

  private PushRetryRefreshListener(PushFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryRefreshFromNetworkError(view);
  }

  public static View.OnClickListener forFragment(final PushFragment fragment) {
    return new PushRetryRefreshListener(fragment);
  }
}
