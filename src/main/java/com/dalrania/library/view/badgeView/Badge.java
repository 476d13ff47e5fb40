/*
 * Keeps one host view's badge state and draws it from the host's onDraw. Every state change
 * invalidates the host so the next draw reflects it.
 */
package com.dalrania.library.view.badgeView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Badge state and drawing shared by the Badge* views: a dot, or a rounded rect with white text, at
 * the view's top right corner.
 */
class Badge {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int bgColor = Color.RED;
    private boolean shown;
    /** null shows the dot. */
    private String text;

    Badge(View view) {
        this.view = view;
        density = view.getResources().getDisplayMetrics().density;
        // The badge text is 10sp in pixels, which also sets the height of a text badge.
        paint.setTextSize(10 * view.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void showCirclePoint() {
        show(null);
    }

    void showText(String text) {
        show(text);
    }

    void hide() {
        shown = false;
        view.invalidate();
    }

    void setBgColor(int color) {
        bgColor = color;
        view.invalidate();
    }

    private void show(String text) {
        shown = true;
        this.text = text;
        view.invalidate();
    }

    void draw(Canvas canvas) {
        if (!shown) {
            return;
        }
        // Adding the scroll offsets keeps the badge at the visible top right corner when the host
        // scrolls its content.
        float right = view.getScrollX() + view.getWidth();
        float top = view.getScrollY();
        // The colour is set on every draw because drawing the text leaves the paint white.
        paint.setColor(bgColor);
        if (text == null) {
            float radius = 4 * density;
            canvas.drawCircle(right - radius, top + radius, radius, paint);
            return;
        }
        float height = paint.getTextSize() + 4 * density;
        // The badge is never narrower than it is tall. With a 20px text size and density 2, height
        // is 28; text 10px wide gives max(28, 26) = 28, a circle, and text 40px wide gives a 56px
        // pill.
        float width = Math.max(height, paint.measureText(text) + 8 * density);
        rect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting half of ascent plus descent places the text's vertical middle on the rect's
        // centre line.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
