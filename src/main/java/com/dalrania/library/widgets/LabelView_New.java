/*
 * Draws a ribbon across the top-left of its own square. onMeasure asks for 36dp each way. onDraw
 * fills the strip between two diagonals and writes the text centred on it, rotated by 45 degrees.
 * The text is read once from android:text in the constructor and cannot change afterwards.
 */
package com.dalrania.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small ribbon across the top-left corner of its own square, for use in layouts (the "追问"
 * mark on an appended question). The text comes from android:text.
 */
public class LabelView_New extends View {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private final String text;

    public LabelView_New(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is requested, so index 0 of the typed array is that attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence value = a.getText(0);
        a.recycle();
        // Missing text becomes an empty string, so onDraw always has a non-null string to draw.
        text = value != null ? value.toString() : "";
        bandPaint.setColor(0xFFFE552E);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The band lies between the diagonals at half and at the full side of the square.
        float outer = Math.min(getWidth(), getHeight());
        float inner = outer / 2;
        band.reset();
        band.moveTo(0, inner);
        band.lineTo(inner, 0);
        band.lineTo(outer, 0);
        band.lineTo(0, outer);
        band.close();
        canvas.drawPath(band, bandPaint);

        // This is the strip's width measured across it. With a 36px side, inner is 18 and
        // thickness is 18/√2 ≈ 12.7, which gives a text size of about 7.6.
        float thickness = (outer - inner) / (float) Math.sqrt(2);
        textPaint.setTextSize(thickness * 0.6f);
        // This is where the strip's centre line (x + y = (inner + outer) / 2) crosses the square's
        // own diagonal. For side 36, center is 13.5.
        float center = (inner + outer) / 4;
        canvas.save();
        canvas.rotate(-45, center, center);
        // Subtracting half of descent + ascent centres the glyphs on the centre line instead of
        // resting them on a baseline there.
        canvas.drawText(text, center, center - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
