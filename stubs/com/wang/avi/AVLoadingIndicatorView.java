// Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView library): a loading view of three pulsing dots.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

    /**
     * The attrs go only to View: the library's indicator type and color attributes are ignored, so
     * this always draws three grey pulsing dots.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFBBBBBB);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (36 * density), widthMeasureSpec),
                resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / 3f;
        float maxRadius = Math.min(slot, getHeight()) / 2;
        float fraction = animator.isRunning() ? (Float) animator.getAnimatedValue() : 0;
        for (int i = 0; i < 3; i++) {
            // Each dot pulses a third of a cycle after the one before it.
            float phase = (fraction + 1 - i / 3f) % 1;
            float scale = 0.4f + 0.6f * Math.abs(1 - 2 * phase);
            canvas.drawCircle(slot * i + slot / 2, getHeight() / 2f, maxRadius * scale, paint);
        }
    }

    // The dots run only while the view is shown and attached.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
        }
    }
}
