/*
 * Draws a toggle from two pieces of state: on, the logical value, and progress, the knob position
 * that onDraw reads. setOn changes on at once. It then either snaps progress or animates it toward
 * 0 or 1, after cancelling any animator already running. A tap reaches performClick because the
 * view is clickable, and performClick toggles with animation and then tells the listener.
 */
package com.dalrania.library.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An iOS-style toggle: a rounded track, green when on, with a white knob. A tap toggles it with an
 * animation and reports the new state; setOn changes it without reporting.
 */
public class SwitchView extends View {
    private static final int ON_COLOR = Color.parseColor("#4CD964");
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    /** Where the knob is drawn: 0 at the off end, 1 at the on end. */
    private float progress;
    private ValueAnimator animator;
    private OnSwitchStateChangeListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets a tap reach performClick, where the toggle happens.
        setClickable(true);
    }

    public void setOn(boolean on) {
        setOn(on, false);
    }

    public void setOn(boolean on, boolean animate) {
        // on changes immediately, so isOn already reports the new state while the knob is still
        // moving.
        this.on = on;
        if (animator != null) {
            // Cancelling first stops two animators from writing progress at once.
            animator.cancel();
        }
        if (animate) {
            // The animation starts from the current progress, so reversing mid-way turns back from
            // where the knob is. At 0.4, switching off runs from 0.4 to 0 over the full 200ms.
            animator = ValueAnimator.ofFloat(progress, on ? 1 : 0).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = on ? 1 : 0;
            invalidate();
        }
    }

    public boolean isOn() {
        return on;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setOn(!on, true);
        if (listener != null) {
            // This runs after setOn, so on already holds the new state when the listener reads it.
            listener.onSwitchStateChange(on);
        }
        // super still runs any plain OnClickListener, after the switch listener.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // A radius of half the height turns the track's ends into semicircles.
        float radius = height / 2;
        rect.set(0, 0, width, height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(OFF_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The green track fades in as the knob moves to the on end.
        paint.setColor(ON_COLOR);
        // The alpha is set after the colour, because setColor also replaces the alpha. Progress
        // 0.5 gives (int)(127.5) = 127.
        paint.setAlpha((int) (255 * progress));
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = getResources().getDisplayMetrics().density * 1.5f;
        // The knob centre runs from radius to width - radius. At 51x31 px it goes from 15.5 to
        // 35.5.
        float knobX = radius + progress * (width - height);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, radius, radius - inset, paint);
        // The same circle is stroked in grey so the white knob stays visible on the light track.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#D0D0D0"));
        canvas.drawCircle(knobX, radius, radius - inset, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
