package com.dalrania.expert.ui.fragment.message;

import android.view.View;

/**
 * Routes each click to dismissDeleteItemDialog on the fragment. The constructor is private, so callers
 * must go through newInstance.
 */
final class SystemNotificationClickListener implements View.OnClickListener {
    private final SystemNotificationFragment fragment;

    private SystemNotificationClickListener(SystemNotificationFragment systemNotificationFragment) {
        this.fragment = systemNotificationFragment;
    }

    public static View.OnClickListener newInstance(SystemNotificationFragment systemNotificationFragment) {
        return new SystemNotificationClickListener(systemNotificationFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismissDeleteItemDialog(view);
    }
}
