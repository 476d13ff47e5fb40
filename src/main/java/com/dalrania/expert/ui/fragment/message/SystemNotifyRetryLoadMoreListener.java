/*
 * Retry action on the load-more failure toast: a click calls retryLoadMore, which reruns
 * onLoadingMore after showLoadMoreException has stepped page back by one.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class SystemNotifyRetryLoadMoreListener implements View.OnClickListener {
  private final SystemNotificationFragment fragment;

  private SystemNotifyRetryLoadMoreListener(SystemNotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryLoadMore(view);
  }

  public static View.OnClickListener forFragment(final SystemNotificationFragment fragment) {
    return new SystemNotifyRetryLoadMoreListener(fragment);
  }
}
