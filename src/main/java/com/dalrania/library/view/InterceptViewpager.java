/*
 * Switches off a ViewPager's swipe handling by short-circuiting both touch hooks on a flag, while
 * leaving programmatic page changes untouched.
 */
package com.dalrania.library.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swipe paging can be switched off; setCurrentItem still changes pages.
 */
public class InterceptViewpager extends ViewPager {
    private boolean noScroll;

    public InterceptViewpager(Context context) {
        super(context);
    }

    public InterceptViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param noScroll true to ignore swipes, leaving touches to the pages
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag set, neither hook calls the pager. Returning false here lets the child
        // pages receive the gesture, and returning false below lets the touch pass back up to the
        // parent.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
