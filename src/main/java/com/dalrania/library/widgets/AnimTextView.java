/*
 * Cancels any running count, parses both the shown text and the new text, and drives a float
 * ValueAnimator. Its update listener writes formatted frames through the superclass setText, so
 * this override is never re-entered.
 */
package com.dalrania.library.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView whose setText(String) of a number counts from the number shown before to the new
 * one. Text that is not a number is shown at once.
 */
public class AnimTextView extends TextView {
    private static final long DURATION = 1000;

    private ValueAnimator animator;

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(final String text) {
        if (animator != null) {
            // A new value stops the running count; the text that count had reached becomes the
            // starting number.
            animator.cancel();
        }
        Double to = parse(text);
        Double from = parse(getText().toString());
        if (to == null) {
            super.setText(text);
            return;
        }
        // Intermediate values keep the decimals of the new text, e.g. "12.50" counts in 0.01s.
        int dot = text.indexOf('.');
        // "3" has no dot and gives "%.0f"; "7.5" gives "%.1f".
        final String format = "%." + (dot < 0 ? 0 : text.length() - dot - 1) + "f";
        // Empty or non-numeric old text starts the count at 0.
        animator = ValueAnimator.ofFloat(from == null ? 0 : from.floatValue(), to.floatValue());
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() < 1) {
                    // Locale.US keeps '.' as the decimal separator, so an interrupted count leaves
                    // text that parse can read back.
                    AnimTextView.super.setText(String.format(Locale.US, format, (Float) animation.getAnimatedValue()));
                } else {
                    // The final frame shows the caller's own string, so float rounding never
                    // remains on screen.
                    AnimTextView.super.setText(text);
                }
            }
        });
        animator.start();
    }

    /** The number the text shows; null for no text (shown empty, as TextView does) or not a number. */
    private static Double parse(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
