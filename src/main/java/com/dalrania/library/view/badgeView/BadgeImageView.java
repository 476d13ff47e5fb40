/*
 * An ImageView that forwards to a shared Badge and paints it after its own content.
 */
package com.dalrania.library.view.badgeView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a red dot at its top right (the settings "new version" mark).
 */
public class BadgeImageView extends ImageView {
    /**
     * Field initializers run after super(...), so the view already has resources when Badge reads
     * its display metrics.
     */
    private final Badge badge = new Badge(this);

    public BadgeImageView(Context context) {
        super(context);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showCirclePointBadge() {
        badge.showCirclePoint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badge.draw(canvas);
    }
}
