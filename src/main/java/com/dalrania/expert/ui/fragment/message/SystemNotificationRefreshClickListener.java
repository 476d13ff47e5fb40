package com.dalrania.expert.ui.fragment.message;

import android.view.View;

/**
 * Routes each click to dismissDeleteLikeDialog on the fragment. The constructor is private, so
 * callers must go through newInstance.
 */
final class SystemNotificationRefreshClickListener implements View.OnClickListener {
    private final SystemNotificationFragment fragment;

    private SystemNotificationRefreshClickListener(SystemNotificationFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener newInstance(SystemNotificationFragment fragment) {
        return new SystemNotificationRefreshClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismissDeleteLikeDialog(view);
    }
}
