/*
 * Wraps the target view in a new FrameLayout placed at its old index with its old layout params,
 * then stacks a blank placeholder View above it. Status layouts are swapped into the placeholder's
 * slot through an inner VaryViewHelper, so the original view stays attached underneath instead of
 * being removed.
 */
package com.dalrania.library.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VaryViewHelperX implements IVaryViewHelper {

    private View view;
    private IVaryViewHelper helper;

    public VaryViewHelperX(View view) {
        this.view = view;
        // The view must already have a parent here, since parent is used without a null check.
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        FrameLayout contentParent = new FrameLayout(view.getContext());
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(contentParent, index, layoutParams);

        ViewGroup.LayoutParams fllp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View actualView = new View(view.getContext());
        contentParent.addView(view, fllp);
        contentParent.addView(actualView, fllp);

        this.helper = new VaryViewHelper(actualView);
    }

    @Override
    public View getCurrentLayout() {
        return helper.getCurrentLayout();
    }

    @Override
    public void restoreView() {
        helper.restoreView();
    }

    @Override
    public void showLayout(View view) {
        helper.showLayout(view);
    }

    @Override
    public View inflate(int layoutId) {
        return helper.inflate(layoutId);
    }

    @Override
    public Context getContext() {
        return helper.getContext();
    }

    @Override
    public View getView() {
        // Returns the wrapped content view, not the placeholder the inner helper manages.
        return view;
    }
}
