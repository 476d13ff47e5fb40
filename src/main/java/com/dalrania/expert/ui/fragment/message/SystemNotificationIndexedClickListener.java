package com.dalrania.expert.ui.fragment.message;

import android.view.View;

/**
 * Calls deleteItem with the position captured when the listener was built. That
 * index never updates, so a listener kept after the list changes still passes the old position.
 */
final class SystemNotificationIndexedClickListener implements View.OnClickListener {
    private final SystemNotificationFragment fragment;
    private final int position;

    private SystemNotificationIndexedClickListener(SystemNotificationFragment systemNotificationFragment, int pos) {
        this.fragment = systemNotificationFragment;
        this.position = pos;
    }

    public static View.OnClickListener newInstance(SystemNotificationFragment systemNotificationFragment, int pos) {
        return new SystemNotificationIndexedClickListener(systemNotificationFragment, pos);
    }

    @Override
    public void onClick(View view) {
        this.fragment.deleteItem(this.position, view);
    }
}
