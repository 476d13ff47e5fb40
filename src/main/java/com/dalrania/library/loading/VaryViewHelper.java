/*
 * Swaps the wrapped view's position in its parent with another view and back. The parent, child
 * index and layout params are captured lazily on the first showLayout. A view with no parent falls
 * back to the root's android.R.id.content, and childIndex stays 0 if the view is not found there.
 * Every replacement reuses that same index and those saved params.
 */
package com.dalrania.library.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VaryViewHelper implements IVaryViewHelper {

    private View currentView;
    private View view;
    private int childIndex;
    private ViewGroup.LayoutParams layoutParams;
    private ViewGroup parent;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    private void saveLayoutInfo() {
        layoutParams = view.getLayoutParams();
        if (view.getParent() != null) {
            parent = (ViewGroup) view.getParent();
        } else {
            parent = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }
        int count = parent.getChildCount();
        for (int index = 0; index < count; index++) {
            if (view == parent.getChildAt(index)) {
                childIndex = index;
                break;
            }
        }
        currentView = view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View view) {
        if (parent == null) {
            saveLayoutInfo();
        }
        this.currentView = view;
        // Skipping when the slot already holds the view avoids a needless remove and re-add; a
        // view attached elsewhere is detached first because addView rejects a child that already
        // has a parent.
        if (parent.getChildAt(childIndex) != view) {
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null) {
                p.removeView(view);
            }
            parent.removeViewAt(childIndex);
            parent.addView(view, childIndex, layoutParams);
        }
    }

    @Override
    public View inflate(int layoutId) {
        LayoutInflater inflate = LayoutInflater.from(view.getContext());
        // A null root leaves the inflated layout without params; showLayout then applies the saved
        // ones.
        return inflate.inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }
}
