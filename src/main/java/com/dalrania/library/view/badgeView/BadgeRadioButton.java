/*
 * A RadioButton that hands dot, text and colour calls to a Badge and paints the badge over the
 * button in onDraw.
 */
package com.dalrania.library.view.badgeView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A tab RadioButton with a badge at its top right.
 */
public class BadgeRadioButton extends RadioButton {
    private final Badge badge = new Badge(this);

    public BadgeRadioButton(Context context) {
        super(context);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showCirclePointBadge() {
        badge.showCirclePoint();
    }

    public void showTextBadge(String text) {
        badge.showText(text);
    }

    /** The badge's background colour, red by default. */
    public void setBgColor(int color) {
        // This invalidates the view, so the new colour shows on the next draw even while the badge
        // is up.
        badge.setBgColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the badge after super keeps it above the button's drawable and text.
        super.onDraw(canvas);
        badge.draw(canvas);
    }
}
