/*
 * An image view with rounded corners. On each draw the image content goes to an offscreen layer,
 * then a path covering everything outside a rounded rectangle of the view's size is painted with
 * DST_OUT to erase those pixels. onSizeChanged rebuilds the path whenever the size changes.
 */
package com.dalrania.expert.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image of a chat message: whatever the ImageView draws (the Picasso placeholder or picture) is
 * cut to a rounded bubble with anti-aliased corners.
 */
public class ChatImageView extends ImageView {

    private static final float CORNER_RADIUS_DP = 8f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Everything outside the bubble; drawn with DST_OUT it clears those pixels. */
    private final Path maskPath = new Path();
    private final float cornerRadius;

    public ChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; at density 3.0 the corners get a 24 px radius.
        cornerRadius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Inverse fill makes the path cover the area outside the rounded rectangle rather than
        // inside it.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskPath.reset();
        maskPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDraw(Canvas canvas) {
        // The image goes to an offscreen layer first, so the mask clears only the image's pixels.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Only the image content is masked; the view background is drawn before onDraw and keeps
        // square corners.
        super.onDraw(canvas);
        canvas.drawPath(maskPath, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
