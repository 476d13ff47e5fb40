package com.dalrania.expert.ui.fragment.message;

import android.view.View;

/**
 * Routes each click to retryRefreshOnNetworkError on the fragment. The listener keeps a strong reference
 * to the fragment until the view drops it.
 */
final class SystemNotificationFirstClickListener implements View.OnClickListener {
    private final SystemNotificationFragment fragment;

    private SystemNotificationFirstClickListener(SystemNotificationFragment systemNotificationFragment) {
        this.fragment = systemNotificationFragment;
    }

    public static View.OnClickListener newInstance(SystemNotificationFragment systemNotificationFragment) {
        return new SystemNotificationFirstClickListener(systemNotificationFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.retryRefreshOnNetworkError(view);
    }
}
