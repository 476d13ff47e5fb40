/*
 * Draws a circular voice button: a filled bar behind a centred bitmap whose height follows the
 * voice value, a ring at the bitmap's half width, and, once setCircleVisibility(VISIBLE) is set, a
 * series of expanding rings. setVisibility and attaching to or detaching from the window start and
 * stop a Timer that adds 10 to ringPosition every 100 ms and posts a redraw, so each onDraw draws
 * the rings further out. onDraw also records the centre that setListener uses to test whether a
 * touch lands on the bitmap.
 */
package com.dalrania.expert.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrania.expert.R;

import java.util.Timer;
import java.util.TimerTask;

public class SoundBgView extends View {

    private static float radius;
    /**
     * Radius of the outermost ring; it starts at radius and is increased by the timer thread.
     */
    private float ringPosition;
    private static float ringSpacing;
    private Timer timer;
    /**
     * Remembers that a running timer was stopped by detaching, so that reattaching can restart it.
     */
    private boolean timerStoppedOnDetach;
    private Paint paint;
    /**
     * setVoiceValue does not redraw, so a new value shows on the next onDraw, which the timer or
     * setCircleVisibility triggers.
     */
    private float voiceValue;
    private int centerX;
    private int centerY;
    private Bitmap bitmap;
    private int circleVisibility = GONE;
    private int bitmapHeight;

    public SoundBgView(Context context) {
        super(context);
        init(null, 0);
    }

    public SoundBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SoundBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SoundBgView, defStyle, 0);

        // ringSpacing can only come from the ringSpacing attribute; radius is overwritten from the
        // bitmap a few lines below.
        radius = a.getDimension(R.styleable.SoundBgView_r, radius);
        ringSpacing = a.getDimension(R.styleable.SoundBgView_ringSpacing, ringSpacing);
        a.recycle();

        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_sound_bg_voice);
        // The inner ring radius is half the bitmap width, e.g. 60 for a 120-pixel-wide image.
        radius = bitmap.getWidth() / 2;
        bitmapHeight = bitmap.getHeight();
        ringPosition = radius;
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#EA4E2A"));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mPaddingLeft = getPaddingLeft();
        int mPaddingTop = getPaddingTop();
        int mPaddingRight = getPaddingRight();
        int mPaddingBottom = getPaddingBottom();

        int mContentWidth = getWidth() - mPaddingLeft - mPaddingRight;
        int mContentHeight = getHeight() - mPaddingTop - mPaddingBottom;
        centerX = mPaddingLeft + mContentWidth / 2;
        centerY = mPaddingTop + mContentHeight / 2;

        float bgRectLeft = centerX - bitmap.getWidth() / 4;
        float bgRectTop = centerY - bitmap.getHeight() / 3;
        float bgRectRight = centerX + bitmap.getWidth() / 4;
        float bgRectBottom = centerY + bitmap.getHeight() / 4;
        if (voiceValue > 1) {
            voiceValue = 0.9f;
        } else if (voiceValue < 0) {
            voiceValue = 0.1f;
        }
        // The bar grows upward from its bottom edge, e.g. with a 120x120 bitmap and centre y 100,
        // top 60 and bottom 130 give height 70, and voiceValue 0.5 moves the top to 95.
        bgRectTop = bgRectBottom - (bgRectBottom - bgRectTop) * voiceValue;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(235, 78, 43));
        canvas.drawRect(bgRectLeft, bgRectTop, bgRectRight, bgRectBottom, paint);

        float bitmapLeft = centerX - bitmap.getWidth() / 2;
        float bitmapTop = centerY - bitmap.getHeight() / 2;
        canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop, paint);

        paint.setStrokeWidth(bitmap.getWidth() / 20);
        paint.setColor(Color.rgb(235, 78, 43));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);

        if (circleVisibility == VISIBLE) {
            // Walks inward from ringPosition in steps of ringSpacing down to radius, so rings
            // appear to move outward as ringPosition grows.
            for (float position = ringPosition; position >= radius; position = position - ringSpacing) {
                // Rings beyond half the view width plus half a spacing are skipped, e.g. above 165
                // for width 300 and spacing 30.
                if (position > getWidth() / 2 + ringSpacing / 2) {
                    continue;
                }

                // Rings at or beyond half the width minus five sixths of a spacing (125 in that
                // example) are drawn semi-transparent, and inner rings opaque.
                if (position >= getWidth() / 2 + ringSpacing / 2 - ringSpacing / 3 - ringSpacing) {
                    paint.setStrokeWidth(2.5f);
                    paint.setColor(Color.argb(136, 235, 78, 43));
                } else if (position >= getWidth() / 2 + ringSpacing / 2 - ringSpacing / 3) {

                    paint.setStrokeWidth(2);
                    paint.setColor(Color.argb(34, 235, 78, 43));
                } else {
                    paint.setStrokeWidth(2.5f);
                    paint.setColor(Color.argb(255, 235, 78, 43));

                }
                canvas.drawCircle(centerX, centerY, position, paint);

            }
        }
    }

    public void setRadius(int r) {

    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            startTimer();
        } else {
            stopTimer();
        }
        super.setVisibility(visibility);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerStoppedOnDetach && getVisibility() == VISIBLE) {
            startTimer();
        }
        timerStoppedOnDetach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether the timer was running before it is cancelled.
        timerStoppedOnDetach = timer != null;
        stopTimer();
        super.onDetachedFromWindow();
    }

    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // The task runs on the Timer's own thread, which is why it calls postInvalidate instead of
        // invalidate.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ringPosition = ringPosition + 10;
                postInvalidate();
            }
        }, 100, 100);

    }

    public void setVoiceValue(float voiceValue) {
        this.voiceValue = voiceValue;
    }

    public void setCircleVisibility(int visibility) {
        this.circleVisibility = visibility;
        invalidate();
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setListener(final OnTouchListener listener) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The test uses the centre from the last onDraw, so before the first draw the
                // centre is (0, 0).
                if (x < centerX - bitmap.getWidth() / 2 ||
                        x > centerX + bitmap.getWidth() / 2 ||
                        y < centerY - bitmap.getHeight() / 2 ||
                        y > centerY + bitmap.getHeight() / 2) {
                    // 触点不在图片范围内时直接返回 true，消费事件，防止事件传递到父控件
                    motionEvent.setAction(MotionEvent.ACTION_UP);
                    return true;
                } else {
                    // The action is rewritten before forwarding, so the wrapped listener only ever
                    // receives ACTION_UP.
                    motionEvent.setAction(MotionEvent.ACTION_UP);
                }
                return listener.onTouch(view, motionEvent);
            }
        });
    }
}
