/*
 * Subclasses put their click handling in onNoRepeatClick. The final onClick forwards a click only
 * when at least a second has passed since the last forwarded one.
 */
package com.dalrania.library.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops clicks arriving within MIN_CLICK_DELAY of the last accepted one.
 */
public abstract class DelayClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 1000;

    /**
     * Starting one delay in the past lets the first click always pass, even when elapsedRealtime
     * is still small after boot.
     */
    private long lastClickTime = -MIN_CLICK_DELAY;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onNoRepeatClick(v);
        }
    }

    protected abstract void onNoRepeatClick(View v);
}
