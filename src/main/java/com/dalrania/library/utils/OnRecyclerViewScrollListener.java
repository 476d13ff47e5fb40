/*
 * Adds scroll deltas into a running offset and turns them into callbacks. onScrolled reports
 * direction and the running total on every delta. onScrollStateChanged reports the bottom once
 * motion stops. The totals belong to the listener instance, so one instance should serve a single
 * RecyclerView.
 */
package com.dalrania.library.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener reporting direction, reaching the bottom and the total scroll offset.
 */
public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Running sums of dx and dy since the list was last at its start edge.
     */
    private int totalDx;
    private int totalDy;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        totalDx += dx;
        totalDy += dy;
        // At the start edge the offset is 0 by definition, which also corrects any drift after the
        // data has been replaced.
        if (!recyclerView.canScrollHorizontally(-1)) totalDx = 0;
        if (!recyclerView.canScrollVertically(-1)) totalDy = 0;
        // A positive dy means the list advanced; dy 0, as in a purely horizontal scroll, calls
        // neither method.
        if (dy > 0) {
            onScrollUp();
        } else if (dy < 0) {
            onScrollDown();
        }
        // Runs after the reset, so at the top it always reports 0.
        onMoved(totalDx, totalDy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Checked only when scrolling comes to rest, so a fling to the end fires once. A list too
        // short to scroll also cannot scroll down, so it fires there on every stop.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onBottom();
        }
    }

    /**
     * The content moves up (the list advances toward its end).
     */
    public abstract void onScrollUp();

    /**
     * The content moves down (back toward the start).
     */
    public abstract void onScrollDown();

    /**
     * Scrolling stopped with the end of the list in view.
     */
    public abstract void onBottom();

    /**
     * Total scroll offset from the start of the list, in pixels.
     */
    public abstract void onMoved(int distanceX, int distanceY);
}
