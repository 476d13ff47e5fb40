/*
 * Lets callers reach an activity's SwipeBackLayout and toggle the gesture; SwipeBackActivityHelper
 * supplies the layout behind it.
 */
package com.dalrania.library.swipeback;

/**
 * Implemented by activities that can be closed by swiping from the left edge.
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the screen out to the right and finishes the activity.
     */
    void scrollToFinishActivity();
}
