/*
 * Retry action for the full error state shown when a refresh fails with no rows; the click calls
 * retryRefreshOnError, restarting the first-page request.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class SystemNotifyRetryOnErrorListener implements View.OnClickListener {
  private final SystemNotificationFragment fragment;

  private SystemNotifyRetryOnErrorListener(SystemNotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryRefreshOnError(view);
  }

  public static View.OnClickListener forFragment(final SystemNotificationFragment fragment) {
    return new SystemNotifyRetryOnErrorListener(fragment);
  }
}
