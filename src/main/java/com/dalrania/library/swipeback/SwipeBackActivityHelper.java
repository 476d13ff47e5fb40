/*
 * Owns one SwipeBackLayout per activity and splits its setup across two lifecycle calls.
 * onActivityCreate makes the window transparent and creates the layout. onPostCreate then moves
 * the decor view's content into it.
 */
package com.dalrania.library.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Wires a SwipeBackLayout into an activity: call onActivityCreate after super.onCreate and
 * onPostCreate from the activity's onPostCreate.
 */
public class SwipeBackActivityHelper {

    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Clears the window background so the screen below shows through while swiping; the layout
     * gives the content the theme's window background back when attached.
     */
    public void onActivityCreate() {
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActivity.getWindow().getDecorView().setBackground(null);
        // onPostCreate and getSwipeBackLayout depend on this; before it runs the layout is null
        // and onPostCreate throws a NullPointerException.
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public View findViewById(int id) {
        // Returns null before onActivityCreate; after attaching, lookups search the layout, which
        // then holds the whole content.
        return mSwipeBackLayout != null ? mSwipeBackLayout.findViewById(id) : null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
