/*
 * Draws a grey full ring with a round-capped arc over it, whose sweep is progress/max of a full
 * turn, starting at twelve o'clock. setProgress is both the public setter and the property setter
 * that setProgressWithAnimation's ObjectAnimator finds by the name "progress", so every animation
 * frame updates the field and redraws. The animator's listeners turn the float progress into
 * whole-number updates for the caller and report the end.
 */
package com.dalrania.library.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills from the top as progress goes from 0 to max. Used as the countdown ring of
 * the "get SMS code" button.
 */
public class CircleProgressBar extends View {

    /**
     * Receives the whole-number progress each time it changes during an animation, and the end
     * of the animation (also when it is cancelled).
     */
    public interface IUpdate {
        /**
         * Called only when the truncated value differs from the last one reported, so at most once
         * per whole step.
         */
        void onUpdate(int value);

        void onEnd();
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private int max = 100;
    /** true fills clockwise, false counter-clockwise. */
    private boolean clockwise = true;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2dp, and both paints share it so the arc lies exactly over the background
        // ring.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFE552E);
    }

    /**
     * max is the divisor in onDraw's sweep, so it must be positive.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setDirection(boolean clockwise) {
        this.clockwise = clockwise;
        invalidate();
    }

    /** Also the setter of the "progress" property animated by setProgressWithAnimation. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Builds (but does not start) an animator that takes the progress from its current value to
     * the given one over durationMs after delay ms. The caller starts and cancels it.
     */
    public ObjectAnimator setProgressWithAnimation(float progress, long delay, long durationMs, final IUpdate update) {
        // The animation starts from the current field value, not from zero, so a new animation
        // continues from where the previous one left the ring.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", this.progress, progress);
        animator.setStartDelay(delay);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Starting at MIN_VALUE means the first frame is always reported, whatever its value.
            private int last = Integer.MIN_VALUE;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is unboxed and then truncated toward zero. From 60 down to 0,
                // the first frame reports 60. Any frame in (59, 60) then reports 59, once.
                int value = (int) (float) (Float) animation.getAnimatedValue();
                if (value != last) {
                    last = value;
                    update.onUpdate(value);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                update.onEnd();
            }
        });
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // stroke inside the square.
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The square of side size is centred in the padded area: in 100x60 content, size is 60 and
        // left moves 20 to the right.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(oval, backgroundPaint);
        // Progress above max is clamped to a full ring. Progress 45 of max 60 sweeps 360 * 45 / 60
        // = 270 degrees.
        float sweep = 360f * Math.min(progress, max) / max;
        // -90 is twelve o'clock in Canvas angles, and a negative sweep runs counter-clockwise.
        canvas.drawArc(oval, -90, clockwise ? sweep : -sweep, false, progressPaint);
    }
}
