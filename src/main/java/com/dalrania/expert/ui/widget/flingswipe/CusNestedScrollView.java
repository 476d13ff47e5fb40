/*
 * Watches each touch sequence in dispatchTouchEvent before NestedScrollView handles it. The drag
 * is measured from its raw starting point until it passes the touch slop, and the direction found
 * first is then kept for the rest of the gesture. A horizontal direction tells the card stack that
 * it may intercept again, so its onInterceptTouchEvent can claim the drag. Every event is still
 * passed on unchanged, so the scrolling itself behaves as in NestedScrollView. The hand-over needs
 * setSwipeFlingView to have been called.
 */
package com.dalrania.expert.ui.widget.flingswipe;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Scrolling content of a card. It keeps vertical drags, but once a drag turns out horizontal it
 * lets the card stack take the gesture over, even where NestedScrollView had asked its parents
 * not to intercept (for instance when touched during a fling).
 */
public class CusNestedScrollView extends NestedScrollView {

    private final int touchSlop;
    private SwipeFlingAdapterView swipeFlingView;
    private float downX;
    private float downY;
    /** Set once the drag has moved past the touch slop in either direction. */
    private boolean directionKnown;

    public CusNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeFlingView(SwipeFlingAdapterView swipeFlingView) {
        this.swipeFlingView = swipeFlingView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates keep the measurement independent of this view's own position,
                // which changes while the card is dragged.
                downX = ev.getRawX();
                downY = ev.getRawY();
                directionKnown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!directionKnown) {
                    float dx = Math.abs(ev.getRawX() - downX);
                    float dy = Math.abs(ev.getRawY() - downY);
                    // Example with an 8 px slop: a move of dx 12, dy 5 counts as horizontal; dx 5,
                    // dy 12 counts as vertical and the scroll view keeps the gesture.
                    if (dx > touchSlop || dy > touchSlop) {
                        directionKnown = true;
                        if (dx > dy && swipeFlingView != null) {
                            // Passing false lifts any earlier request in this gesture not to
                            // intercept. Nothing happens while no stack has been set.
                            swipeFlingView.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every event is still forwarded, whatever direction was found.
        return super.dispatchTouchEvent(ev);
    }
}
