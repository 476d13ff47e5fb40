/*
 * Retry action on the toast shown when a refresh fails while rows exist; the click calls
 * retryRefreshOnToast, which requests page 1 again.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class SystemNotifyRetryOnToastListener implements View.OnClickListener {
  private final SystemNotificationFragment fragment;

  private SystemNotifyRetryOnToastListener(SystemNotificationFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.retryRefreshOnToast(view);
  }

  public static View.OnClickListener forFragment(final SystemNotificationFragment fragment) {
    return new SystemNotifyRetryOnToastListener(fragment);
  }
}
