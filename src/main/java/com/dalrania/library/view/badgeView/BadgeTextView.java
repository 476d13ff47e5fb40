/*
 * A TextView that forwards badge calls to a Badge and draws the badge after its text; hiddenBadge
 * stops the drawing until a show call.
 */
package com.dalrania.library.view.badgeView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a badge at its top right (the unread mark of the message rows).
 */
public class BadgeTextView extends TextView {
    private final Badge badge = new Badge(this);

    public BadgeTextView(Context context) {
        super(context);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showCirclePointBadge() {
        badge.showCirclePoint();
    }

    public void showTextBadge(String text) {
        badge.showText(text);
    }

    public void hiddenBadge() {
        badge.hide();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge is drawn last so it sits over the text; Badge adds the scroll offsets for
        // scrolled text.
        badge.draw(canvas);
    }
}
