/*
 * Drives an edge-swipe-to-close gesture with ViewDragHelper. attachToActivity reparents the decor
 * view's first child into this layout, and every touch then passes through the helper.
 * DragCallback moves that child, records its offset in mContentLeft and mScrollPercent, and
 * finishes the activity when the offset reaches the full width. drawChild shades the uncovered
 * strip, and computeScroll advances settle animations frame by frame. onLayout reapplies the
 * offset so a relayout does not snap dragged content back.
 */
package com.dalrania.library.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's content. A drag starting at the left edge moves the content to the right;
 * released past SCROLL_THRESHOLD of the width (or flung right) it slides out and the activity
 * finishes, otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the width, used only for releases with zero velocity. For example, on a
     * 1080-pixel content, a drop at 400 px (about 0.37) slides out, and a drop at 300 px (about
     * 0.28) slides back.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int MIN_FLING_VELOCITY_DP = 400;
    /**
     * Scrim alpha at zero scroll; it falls linearly to 0 as the content reaches full width.
     */
    private static final int MAX_SCRIM_ALPHA = 0x99;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    /**
     * When false, touches bypass the drag helper entirely and reach the children as usual.
     */
    private boolean mEnable = true;
    /**
     * Last left offset of the content in pixels, kept so onLayout can restore it.
     */
    private int mContentLeft;
    /**
     * mContentLeft divided by the content width, from 0 (in place) to 1 (fully out).
     */
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // With left-edge tracking on, isEdgeTouched reports left-edge touches, and tryCaptureView
        // requires one before any drag starts.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // At density 3 this is 1200 px/s; ViewDragHelper reports slower release velocities as 0,
        // which sends onViewReleased to the distance test.
        mDragHelper.setMinVelocity(MIN_FLING_VELOCITY_DP * getResources().getDisplayMetrics().density);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Moves the decor view's content into this layout and puts this layout in its place. The
     * theme's window background is applied to the content, since the window itself is cleared.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Resolves the theme's windowBackground to a resource id; 0 means none, and the content
        // then keeps its own background.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Requires the decor view's first child to be a ViewGroup holding the whole content.
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // A view may have only one parent, so it must leave the decor before addView; adding it
        // first throws IllegalStateException.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        // Index 0 puts this layout where decorChild was, beneath any other decor children.
        decor.addView(this, 0);
    }

    /**
     * Slides the content out to the right; the activity finishes when it is fully out.
     */
    public void scrollToFinishActivity() {
        // Requires attachToActivity first, because mContentView is null until then. The settle
        // ends at full width, so onViewPositionChanged reaches 1 and finishes the activity; after
        // invalidate, computeScroll steps the frames.
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Multi-touch sequences the helper has not seen from the start.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and up event.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps a dragged content in place across layout passes.
        if (mContentView != null && mContentLeft != 0) {
            // offsetLeftAndRight takes a delta. For example, if layout reset left to 0 and
            // mContentLeft is 250, the content shifts by 250.
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Only while the content is shifted right; at left 0 there is no uncovered strip to shade.
        if (child == mContentView && child.getLeft() > 0) {
            // Darkens the uncovered strip, fading as the content leaves.
            int alpha = (int) (MAX_SCRIM_ALPHA * (1 - mScrollPercent));
            canvas.save();
            // The clip limits the scrim to the strip left of the content, so the content itself is
            // never darkened.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            // Shifting the alpha into the top byte with zero RGB gives black at that opacity. At
            // mScrollPercent 0.5 the alpha is half of MAX_SCRIM_ALPHA, truncated.
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return result;
    }

    @Override
    public void computeScroll() {
        // True while a settle started by onViewReleased or scrollToFinishActivity is still moving;
        // each frame schedules the next until it stops.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content can be captured, and only by a pointer that went down on the left
            // edge; touches elsewhere never start a drag.
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // The activity below must be drawn while this one is dragged aside.
            Utils.convertActivityToTranslucent(mActivity);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets the helper pass horizontal touch slop and intercept even over
            // children that would consume the touch.
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its width. For example, on 1080 px a raw left of -40
            // becomes 0, and 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // For example, left 540 on a 1080-wide content gives 0.5.
            mScrollPercent = (float) left / changedView.getWidth();
            invalidate();
            // isFinishing keeps finish from running twice if another position change arrives at
            // full width.
            if (mScrollPercent >= 1 && !mActivity.isFinishing()) {
                mActivity.finish();
                // The content has already slid out; no exit animation on top of that.
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward velocity slides out, and any leftward velocity returns even past the
            // threshold; only zero falls back to the distance test. For example, xvel -500 at 0.8
            // settles back to 0.
            boolean out = xvel > 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD);
            // This only starts the animation; invalidate leads to computeScroll, which steps it.
            mDragHelper.settleCapturedViewAt(out ? releasedChild.getWidth() : 0, 0);
            invalidate();
        }
    }
}
