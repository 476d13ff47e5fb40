/*
 * Keeps the image's height at three quarters of its measured width, whatever height the parent
 * asks for.
 */
package com.dalrania.expert.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width at a fixed 4:3 ratio, so list rows keep their size
 * while Picasso loads the picture.
 */
public class AspectRatioImageView extends ImageView {

    /** Height as a share of the width. */
    private static final float RATIO = 0.75f;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Replaces the height super measured; a width of 400 gives Math.round(400 × 0.75) = 300.
        setMeasuredDimension(width, Math.round(width * RATIO));
    }
}
