/*
 * Custom view that splits its height into equal cells, one per letter, and draws each letter
 * centred in its cell. It records the touched cell in chosen. Each DOWN or MOVE computes the cell
 * under the finger, reports its letter only when it differs from the last one, and redraws. UP or
 * CANCEL resets chosen, which also removes the tinted background.
 */
package com.dalrania.expert.utils.indexView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index bar listing the letters A–Z top to bottom. Touching or sliding over it reports each
 * letter the finger reaches, once, to the OnChangedListener.
 */
public class IndexView extends View {

    public interface OnChangedListener {
        void onChanged(String letter);
    }

    /**
     * Subclasses put extra entries in front of this string, as CityIndexView does.
     */
    protected static final String A_TO_Z = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int CHOSEN_COLOR = 0xFFFF8A00;
    private static final int TOUCHED_BACKGROUND = 0x22000000;

    /**
     * Split once in the constructor into one-character strings, so drawing and reporting only
     * index the array.
     */
    private final String[] letters;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChangedListener listener;
    /**
     * Index of the letter under the finger, -1 while the bar is not touched.
     */
    private int chosen = -1;

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, A_TO_Z);
    }

    /**
     * @param letters the index entries, one character each, top to bottom
     */
    protected IndexView(Context context, AttributeSet attrs, String letters) {
        super(context, attrs);
        this.letters = new String[letters.length()];
        for (int i = 0; i < letters.length(); i++) {
            this.letters[i] = String.valueOf(letters.charAt(i));
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp is converted to pixels for the screen's density and font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The tint shows only while a finger is on the bar.
        if (chosen != -1) {
            canvas.drawColor(TOUCHED_BACKGROUND);
        }
        // Example: a 520 px bar with 26 letters gives 20 px cells, and letter i is centred at 20·i
        // + 10.
        float cell = (float) getHeight() / letters.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? CHOSEN_COLOR : TEXT_COLOR);
            // Centres each letter vertically in its cell.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2 - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero. With 520 px and 26 letters, y 130 gives 6.5 and
                // so 6 ("G"). A slight slide above the top, y −10, gives −0.5 and so 0, still the
                // first letter. y 520 gives 26 and is ignored.
                int index = (int) (event.getY() / getHeight() * letters.length);
                // Moving within the same cell causes no repeat report or redraw.
                if (index != chosen && index >= 0 && index < letters.length) {
                    chosen = index;
                    if (listener != null) {
                        listener.onChanged(letters[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing chosen makes the next DOWN report its letter again, even the same one.
                chosen = -1;
                invalidate();
                break;
        }
        // Returning true claims the gesture, so MOVE and UP keep arriving here after DOWN.
        return true;
    }
}
