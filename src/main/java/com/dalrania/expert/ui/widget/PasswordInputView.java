/*
 * A numeric input capped at six digits that draws its own frame instead of text. onDraw never
 * calls super, so neither digits nor cursor appear; it paints a rounded border split into six
 * cells, plus one dot per character. onMeasure makes the height a sixth of the width unless the
 * height is exact. The text watcher forwards each new length to the OnFillInListener.
 */
package com.dalrania.expert.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalrania.expert.utils.TextWatcher;

/**
 * Six-digit password field drawn as six boxes, with a dot in each box already filled. The typed
 * text itself is never drawn. The fill-in listener hears the length after every change.
 */
public class PasswordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;
    private static final float BORDER_WIDTH_DP = 1f;
    private static final float CORNER_RADIUS_DP = 4f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final float cornerRadius;
    private OnFillInListener onFillInListener;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = CORNER_RADIUS_DP * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH_DP * density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));

        // LengthFilter drops input beyond six characters, so length() in onDraw never exceeds the
        // cell count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The boxes replace the text, so the selection menu would act on something invisible.
        setLongClickable(false);
        // Removes EditText's default background so only the drawn boxes show.
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onChange(String text) {
                // Reported after the change is complete, so the listener may call setText("").
                if (onFillInListener != null) {
                    onFillInListener.fillIn(text.length());
                }
            }
        });
    }

    public void setOnFillInListener(OnFillInListener onFillInListener) {
        this.onFillInListener = onFillInListener;
    }

    /**
     * Without an exact height the boxes are square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The height becomes a sixth of the width: a field 600 px wide is 100 px tall, giving
            // six square cells.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / PASSWORD_LENGTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // TextView scrolls its content; the boxes stay put.
        canvas.translate(getScrollX(), getScrollY());
        // Insets the frame by half the stroke so the border is not cut at the view edges; with 1
        // dp at density 2 the stroke is 2 px and the inset 1 px.
        float half = borderPaint.getStrokeWidth() / 2;
        frame.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(frame, cornerRadius, cornerRadius, borderPaint);
        float cellWidth = frame.width() / PASSWORD_LENGTH;
        // Five dividers, at i = 1 to 5, split the frame into six cells.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = frame.left + cellWidth * i;
            canvas.drawLine(x, frame.top, x, frame.bottom, borderPaint);
        }
        // A 100 px cell in a 100 px tall frame gets 12.5 px dots, each centered at (i + 0.5) cell
        // widths from the left edge.
        float dotRadius = Math.min(cellWidth, frame.height()) / 8;
        for (int i = 0, filled = length(); i < filled; i++) {
            canvas.drawCircle(frame.left + cellWidth * (i + 0.5f), frame.centerY(), dotRadius, dotPaint);
        }
    }

    public interface OnFillInListener {
        /**
         * @param length number of digits entered so far (0 to 6)
         */
        void fillIn(int length);
    }
}
