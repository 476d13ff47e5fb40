/*
 * Adds swipe-to-go-back to the compat activity base by delegating to a SwipeBackActivityHelper.
 * The helper is created in onCreate after the superclass runs and completed in onPostCreate. View
 * lookups fall back to the helper, and the swipe-back interface methods forward to its layout.
 */
package com.dalrania.library.base;

import android.os.Bundle;
import android.view.View;

import com.dalrania.library.swipeback.SwipeBackActivityBase;
import com.dalrania.library.swipeback.SwipeBackActivityHelper;
import com.dalrania.library.swipeback.SwipeBackLayout;
import com.dalrania.library.swipeback.Utils;

public abstract class BaseSwipeBackCompatActivity extends BaseAppCompatActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }


    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The helper is asked only when the normal lookup finds nothing, and the null check covers
        // lookups made before onCreate creates it.
        return v == null && swipeBackHelper != null ? swipeBackHelper.findViewById(id) : v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before the scroll-to-finish animation starts.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }


}
