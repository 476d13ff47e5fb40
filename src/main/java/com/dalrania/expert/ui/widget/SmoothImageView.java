/*
 * transformIn and transformOut only record the target state and set transformPending. The animator
 * is started from onDraw once a drawable exists, so a transform waits for the picture and for
 * layout. The animator moves progress between 0 and 1, invalidating on each step. onDraw turns
 * progress into background alpha, a clip rectangle and a scale. transformState 0 means plain
 * ImageView drawing over black, and onTransformComplete reports each finished transform.
 */
package com.dalrania.expert.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Full-screen image that grows out of the thumbnail it was opened from (transformIn) and shrinks
 * back into it (transformOut). The thumbnail's size and screen position come from
 * setOriginalInfo. While animating, the picture is drawn cropped to a rectangle that moves from
 * the thumbnail's bounds to the picture's fit-center bounds, over a black background that fades
 * in with it.
 */
public class SmoothImageView extends ImageView {

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;

    private static final long TRANSFORM_DURATION_MS = 300;

    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;
    /** 0 when showing normally, otherwise the transform being run (or waiting for the image). */
    private int transformState;
    /**
     * Set by startTransform and cleared by the first onDraw that has a drawable, which starts the
     * animator.
     */
    private boolean transformPending;
    /** 0 = at the thumbnail, 1 = fitted to this view. */
    private float progress;
    private ValueAnimator animator;
    private TransformListener transformListener;
    private final int[] location = new int[2];
    private final RectF startRect = new RectF();
    private final RectF clipRect = new RectF();

    /**
     * Only a Context constructor exists, so the view is created in code rather than inflated from
     * layout XML.
     */
    public SmoothImageView(Context context) {
        super(context);
    }

    /**
     * @param width  width of the thumbnail view
     * @param height height of the thumbnail view
     * @param x      left of the thumbnail on screen
     * @param y      top of the thumbnail on screen
     */
    public void setOriginalInfo(int width, int height, int x, int y) {
        originalWidth = width;
        originalHeight = height;
        originalX = x;
        originalY = y;
    }

    public void setOnTransformListener(TransformListener transformListener) {
        this.transformListener = transformListener;
    }

    /**
     * Starts once the image has been set and the view laid out.
     */
    public void transformIn() {
        startTransform(STATE_TRANSFORM_IN);
    }

    /**
     * Shrinks from where the picture is now, even halfway through transformIn. Without a picture
     * there is nothing to shrink, so the transform completes at once.
     */
    public void transformOut() {
        // Also leaves transformState at out, so later draws without a drawable paint nothing.
        if (getDrawable() == null) {
            cancelAnimator();
            transformState = STATE_TRANSFORM_OUT;
            notifyComplete(STATE_TRANSFORM_OUT);
            return;
        }
        if (transformState == 0) {
            // A view shown without transformIn still has progress 0, so this makes the way out
            // start from the fitted picture.
            progress = 1f;
        }
        startTransform(STATE_TRANSFORM_OUT);
    }

    private void startTransform(int state) {
        cancelAnimator();
        transformState = state;
        transformPending = true;
        invalidate();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void runAnimator() {
        // Captured because transformState can change before the animator ends.
        final int state = transformState;
        // Starts from the current progress, so a reversed transform continues from where the
        // cancelled one stopped; in goes to 1, out to 0.
        animator = ValueAnimator.ofFloat(progress, state == STATE_TRANSFORM_IN ? 1f : 0f);
        animator.setDuration(TRANSFORM_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator.cancel also calls onAnimationEnd; the flag keeps a cancelled run
                // from clearing the field or reporting completion.
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                animator = null;
                // After the way out the picture stays drawn at the thumbnail until the screen
                // closes.
                if (state == STATE_TRANSFORM_IN) {
                    transformState = 0;
                    invalidate();
                }
                notifyComplete(state);
            }
        });
        animator.start();
    }

    private void notifyComplete(int mode) {
        if (transformListener != null) {
            transformListener.onTransformComplete(mode);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (transformState == 0) {
            canvas.drawColor(Color.BLACK);
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // Transforming in: the picture is still loading.
            return;
        }
        if (transformPending) {
            transformPending = false;
            runAnimator();
        }
        // Background opacity follows progress: at 0.5 the alpha is (int) 127.5 = 127.
        canvas.drawColor(Color.argb((int) (255 * progress), 0, 0, 0));

        // ImageView sets the drawable's bounds to its intrinsic size for FIT_CENTER.
        float drawableWidth = drawable.getBounds().width();
        float drawableHeight = drawable.getBounds().height();
        getLocationOnScreen(location);
        // The thumbnail's screen position, made relative to this view by subtracting the view's
        // own screen location.
        startRect.set(originalX - location[0], originalY - location[1],
                originalX - location[0] + originalWidth, originalY - location[1] + originalHeight);
        // The thumbnail showed the picture cropped to fill it; full screen shows all of it.
        float startScale = Math.max(originalWidth / drawableWidth, originalHeight / drawableHeight);
        // Example: an 800 × 600 picture from a 200 × 200 thumbnail starts at scale max(0.25,
        // 0.333) = 0.333; in a 1080 × 1920 view it ends at min(1.35, 3.2) = 1.35, i.e. 1080 × 810
        // with endLeft 0 and endTop 555.
        float endScale = Math.min(getWidth() / drawableWidth, getHeight() / drawableHeight);
        float endWidth = drawableWidth * endScale;
        float endHeight = drawableHeight * endScale;
        float endLeft = (getWidth() - endWidth) / 2;
        float endTop = (getHeight() - endHeight) / 2;
        // Each edge moves linearly from the thumbnail rectangle to the fitted picture's rectangle
        // as progress goes from 0 to 1.
        clipRect.set(startRect.left + (endLeft - startRect.left) * progress,
                startRect.top + (endTop - startRect.top) * progress,
                startRect.right + (endLeft + endWidth - startRect.right) * progress,
                startRect.bottom + (endTop + endHeight - startRect.bottom) * progress);
        float scale = startScale + (endScale - startScale) * progress;

        int saveCount = canvas.save();
        canvas.clipRect(clipRect);
        // Centers the scaled picture on the clip rectangle; at progress 0 the 266.7 × 200 picture
        // is centered on the 200 × 200 thumbnail and clipped to it, matching the thumbnail's crop.
        canvas.translate(clipRect.centerX() - drawableWidth * scale / 2, clipRect.centerY() - drawableHeight * scale / 2);
        canvas.scale(scale, scale);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public interface TransformListener {
        /**
         * @param mode STATE_TRANSFORM_IN or STATE_TRANSFORM_OUT
         */
        void onTransformComplete(int mode);
    }
}
