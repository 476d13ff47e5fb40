/*
 * Drives the top card with touch events that the stack forwards. onInterceptTouchEvent claims a
 * gesture once it turns horizontal. onTouchEvent then moves and tilts the card with the finger and
 * reports progress through onTopCardScroll. On release the card is animated either off screen or
 * back to rest. The stack installs each new card through setCard and is called back through
 * onTopCardExit when a fling ends, or through onTopCardClick on a tap. The shared flags dragging
 * and exiting refuse touches during an exit and let the stack skip resetting a card in motion.
 */
package com.dalrania.expert.ui.widget.flingswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the top card of a SwipeFlingAdapterView: follows horizontal drags, flings the card out
 * when it is let go past a quarter of the stack's width (or on selectLeft), otherwise brings it
 * back. A touch without a drag is a click.
 */
public class FlingCardListener {

    /**
     * Tilt in degrees reached at a drag of one full stack width, and the tilt that a flung card
     * ends with.
     */
    private static final float MAX_ROTATION = 15f;
    private static final long EXIT_DURATION_MS = 300;
    private static final long RETURN_DURATION_MS = 200;

    private final SwipeFlingAdapterView stack;
    private final int touchSlop;
    private View card;
    private Object dataObject;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean exiting;
    private ValueAnimator animator;

    FlingCardListener(SwipeFlingAdapterView stack) {
        this.stack = stack;
        touchSlop = ViewConfiguration.get(stack.getContext()).getScaledTouchSlop();
    }

    void setCard(View card, Object dataObject) {
        // A different card means any drag under way belonged to the old one. The same card keeps
        // its drag, so a data refresh in mid-gesture does not interrupt it.
        if (card != this.card) {
            dragging = false;
        }
        this.card = card;
        this.dataObject = dataObject;
    }

    /**
     * @return true while this card is held away from its resting place by a drag or a fling
     */
    boolean isMoving(View view) {
        return view == card && (dragging || exiting);
    }

    /**
     * Flings the top card out to the left, as a swipe to the left would.
     */
    public void selectLeft() {
        // Ignored while a fling is running, so a second call during the animation does not start
        // another exit for the same card.
        if (card != null && !exiting) {
            dragging = false;
            exit(true);
        }
    }

    /**
     * A new first card is on top (the stack's data was replaced): a fling still running is
     * dropped without its callbacks, since the item it belonged to is gone, and the top card is
     * put back at rest.
     */
    public void firstDiss() {
        if (animator != null) {
            // cancel() reports onAnimationCancel before onAnimationEnd, so the end action, and
            // with it onTopCardExit, is skipped.
            animator.cancel();
            animator = null;
        }
        exiting = false;
        dragging = false;
        if (card != null) {
            card.setTranslationX(0);
            card.setTranslationY(0);
            card.setRotation(0);
        }
    }

    boolean onInterceptTouchEvent(MotionEvent ev) {
        if (card == null || exiting) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here as well because after interception onTouchEvent
                // receives only the later events, never this ACTION_DOWN.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Horizontal moves belong to the stack; vertical ones stay with the card's content.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // From the next event on, onTouchEvent moves the card without checking the
                    // slop again. Example with an 8 px slop: dx 20, dy 10 is claimed.
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    boolean onTouchEvent(MotionEvent ev) {
        if (card == null || exiting) {
            return false;
        }
        // Offsets are relative to the down point, whichever handler recorded it.
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // When no child took the down event, the whole gesture arrives here, and a drag
                // starts in any direction once the finger passes the slop.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    card.setTranslationX(dx);
                    card.setTranslationY(dy);
                    // Example with a 1000 px wide stack (threshold 250): dx 250 tilts 3.75 degrees
                    // and reports 1; dx -500 tilts -7.5 degrees and is clamped to -1.
                    card.setRotation(MAX_ROTATION * dx / stack.getWidth());
                    stack.onTopCardScroll(Math.max(-1f, Math.min(1f, dx / flingThreshold())));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    stack.onTopCardClick(dataObject);
                } else if (Math.abs(dx) > flingThreshold()) {
                    exit(dx < 0);
                } else {
                    returnToRest();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never flings and never clicks.
                if (dragging) {
                    returnToRest();
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming even without a drag, so a plain tap
        // reaches ACTION_UP.
        return true;
    }

    private float flingThreshold() {
        return stack.getWidth() / 4f;
    }

    private void exit(final boolean toLeft) {
        // Card and item are captured now because setCard may replace the fields before the
        // animation ends.
        final View exitCard = card;
        final Object exitData = dataObject;
        exiting = true;
        // Moving by the stack width plus the card width puts the card outside the stack. Example:
        // 1000 + 900 gives -1900 to the left.
        float endX = (toLeft ? -1 : 1) * (stack.getWidth() + exitCard.getWidth());
        animateCard(exitCard, endX, exitCard.getTranslationY(), toLeft ? -MAX_ROTATION : MAX_ROTATION,
                EXIT_DURATION_MS, new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the callback so the next card can be dragged as soon as
                        // the stack installs it.
                        exiting = false;
                        stack.onTopCardExit(exitCard, exitData, toLeft);
                    }
                });
    }

    private void returnToRest() {
        // Progress drops to 0 at once; only the card itself is animated back.
        stack.onTopCardScroll(0f);
        animateCard(card, 0, 0, 0, RETURN_DURATION_MS, null);
    }

    private void animateCard(final View target, final float toX, final float toY, final float toRotation,
                             long duration, final Runnable endAction) {
        // The animation starts from the card's current pose, so it continues from wherever the
        // finger left the card.
        final float fromX = target.getTranslationX();
        final float fromY = target.getTranslationY();
        final float fromRotation = target.getRotation();
        // Only the latest animator is kept, and it is the only one firstDiss can cancel.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                target.setTranslationX(fromX + (toX - fromX) * fraction);
                target.setTranslationY(fromY + (toY - fromY) * fraction);
                target.setRotation(fromRotation + (toRotation - fromRotation) * fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per animation, because Android still calls onAnimationEnd after
            // onAnimationCancel.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.start();
    }
}
