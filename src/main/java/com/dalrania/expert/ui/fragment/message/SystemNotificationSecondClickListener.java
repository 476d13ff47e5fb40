package com.dalrania.expert.ui.fragment.message;

import android.view.View;

/**
 * Routes each click to retryRefreshOnEmpty on the fragment. The listener keeps a strong reference to
 * the fragment until the view drops it.
 */
final class SystemNotificationSecondClickListener implements View.OnClickListener {
    private final SystemNotificationFragment fragment;

    private SystemNotificationSecondClickListener(SystemNotificationFragment systemNotificationFragment) {
        this.fragment = systemNotificationFragment;
    }

    public static View.OnClickListener newInstance(SystemNotificationFragment systemNotificationFragment) {
        return new SystemNotificationSecondClickListener(systemNotificationFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.retryRefreshOnEmpty(view);
    }
}
