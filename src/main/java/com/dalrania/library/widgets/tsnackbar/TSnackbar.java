/*
 * The constructor builds a styled TextView, and make() walks up from the given view to choose the
 * group that will host it. show() adds the view at the group's top, slides it down once it has a
 * height, and schedules dismiss(). dismiss() slides the view back up and removes it only when that
 * animation ends. Each show adds the view once and each dismiss removes it once.
 */
package com.dalrania.library.widgets.tsnackbar;

import android.support.design.widget.CoordinatorLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A Snackbar that slides in at the top of the nearest content FrameLayout or CoordinatorLayout
 * and slides out again after its duration.
 */
public class TSnackbar {
    /** The durations of android.support.design.widget.Snackbar's LENGTH_SHORT and LENGTH_LONG. */
    private static final int LENGTH_SHORT = -1;
    private static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView view;
    /**
     * Only LENGTH_SHORT shortens the bar: any other value, LENGTH_LONG included, keeps it 2750 ms
     * after show(), against 1500 ms.
     */
    private final int duration;

    private TSnackbar(ViewGroup parent, String text, int duration) {
        this.parent = parent;
        this.duration = duration;
        // Sizes are in dp scaled by density: at density 2 the minimum height is 96 px, horizontal
        // padding 32 px and vertical padding 16 px.
        float density = parent.getResources().getDisplayMetrics().density;
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setBackgroundColor(0xFF323232);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinHeight((int) (48 * density));
        int padding = (int) (16 * density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
    }

    /** duration is LENGTH_SHORT (-1) or LENGTH_LONG (0). */
    public static TSnackbar make(View view, String text, int duration) {
        // The view must have a CoordinatorLayout or FrameLayout at or above it; otherwise the
        // parent is null and the constructor throws a NullPointerException at
        // parent.getResources().
        return new TSnackbar(findSuitableParent(view), text, duration);
    }

    /**
     * The first CoordinatorLayout or the window's content FrameLayout up from view; failing
     * those, the outermost FrameLayout passed on the way.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        // The start view itself is tested first; the walk ends when a parent is not a View, as at
        // the top of the window's hierarchy.
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                // Overwritten on each FrameLayout passed, so the outermost one wins when neither a
                // CoordinatorLayout nor the content view is met.
                fallback = (ViewGroup) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    public void show() {
        ViewGroup.LayoutParams params;
        // The layout params must be of the parent's own type: CoordinatorLayout's class with TOP
        // gravity, or FrameLayout params with TOP gravity for the FrameLayout parents.
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP;
            params = lp;
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        }
        parent.addView(view, params);
        // Start above the parent once the height is known, then slide down.
        view.setVisibility(View.INVISIBLE);
        // INVISIBLE, unlike GONE, still takes part in layout, so by the time the posted step runs
        // getHeight() can hold the real height used to start one full height above.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setTranslationY(-view.getHeight());
                view.setVisibility(View.VISIBLE);
                view.animate().translationY(0).setDuration(250).start();
            }
        });
        // The delay counts from show(), including the 250 ms slide-in; a short bar starts sliding
        // out 1500 ms after show and is removed 250 ms later.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duration == LENGTH_SHORT ? 1500 : 2750);
    }

    private void dismiss() {
        // The removal waits for the end action so the bar slides fully out of sight before it
        // leaves the parent.
        view.animate().translationY(-view.getHeight()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }).start();
    }
}
