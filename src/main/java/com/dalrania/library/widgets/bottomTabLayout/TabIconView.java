/*
 * Draws two bitmaps on top of each other, a normal one and a selected one, and cross-fades them
 * using one alpha value. init must run first: it loads both images and creates the paint. Until
 * then onDraw draws only what ImageView itself draws. transformPage turns a page scroll offset
 * into that alpha, and changeSelectedAlpha stores it and asks for a redraw.
 */
package com.dalrania.library.widgets.bottomTabLayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TabIconView extends ImageView {
    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private Rect normalRect;
    private Rect selectedRect;
    private int selectedAlpha = 0;
    private Paint paint;

    public TabIconView(Context context) {
        super(context);
    }

    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void init(int normalId, int selectedId) {
        normalBitmap = loadBitmap(normalId);
        selectedBitmap = loadBitmap(selectedId);
        // Each destination rectangle has the bitmap's own size at the origin, so both images are
        // drawn unscaled from the top-left corner.
        normalRect = new Rect(0, 0, normalBitmap.getWidth(), normalBitmap.getHeight());
        selectedRect = new Rect(0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private Bitmap loadBitmap(int resId) {
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is null until init runs, so the cross-fade is skipped rather than drawing
        // bitmaps that are not loaded yet.
        if (paint != null) {
            // The two alphas always add up to 255, so at selectedAlpha 255 only the selected
            // bitmap shows and at 0 only the normal one.
            paint.setAlpha(255 - selectedAlpha);
            canvas.drawBitmap(normalBitmap, null, normalRect, paint);
            paint.setAlpha(selectedAlpha);
            canvas.drawBitmap(selectedBitmap, null, selectedRect, paint);
        }
    }


    public final void changeSelectedAlpha(int alpha) {
        this.selectedAlpha = alpha;
        invalidate();
    }

    public final void transformPage(float positionOffset) {
        // An offset of 0 gives 255 (fully selected), 0.25 gives (int)191.25 = 191, and 1 gives 0
        // (fully normal).
        final int newSelectedAlpha = (int) (1 * 255 * (1 - positionOffset));
        changeSelectedAlpha(newSelectedAlpha);
    }
}
