package com.dalrania.expert.ui.fragment.message;

import android.view.View;

/**
 * Routes each click to retryRefreshOnDefault on the fragment. The constructor is private, so callers must go
 * through newInstance.
 */
final class SystemNotificationThirdClickListener implements View.OnClickListener {
    private final SystemNotificationFragment fragment;

    private SystemNotificationThirdClickListener(SystemNotificationFragment systemNotificationFragment) {
        this.fragment = systemNotificationFragment;
    }

    public static View.OnClickListener newInstance(SystemNotificationFragment systemNotificationFragment) {
        return new SystemNotificationThirdClickListener(systemNotificationFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.retryRefreshOnDefault(view);
    }
}
