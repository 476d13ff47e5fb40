/*
 * Draws the view's drawable inside a circle. onDraw turns the drawable into a bitmap once and
 * wraps it in a clamped BitmapShader on the shared paint. On every draw it then rescales and
 * recentres that shader so the bitmap covers the circle's diameter. shaderSource records which
 * drawable the cached bitmap and shader came from. A new drawable, or invalidateDrawable on the
 * current one, makes the next onDraw rebuild them. Nothing is drawn until the view has a drawable
 * and a positive inner size.
 */
package com.dalrania.library.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image center-cropped into the largest circle that fits inside the
 * padding. Any drawable works: non-bitmap drawables are first rendered into a bitmap.
 */
public class CircleImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /** The drawable the current shader and bitmap were made from. */
    private Drawable shaderSource;
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller inner side: 200x120 content gives a diameter of 120, centred
        // horizontally with 40 spare on each side.
        float diameter = Math.min(width, height);
        if (drawable == null || diameter <= 0) {
            return;
        }
        // The drawable is compared by identity, so repeated draws of the same drawable reuse the
        // cached bitmap and shader instead of re-rendering.
        if (drawable != shaderSource) {
            shaderSource = drawable;
            bitmap = toBitmap(drawable, width, height);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Taking the larger ratio makes the bitmap cover the whole circle, as a center crop. A
        // 400x200 bitmap in a 100 circle gets scale max(0.25, 0.5) = 0.5, so it becomes 200x100
        // and the circle cuts off the sides.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // The scaled bitmap is moved so that its centre lands on the circle's centre.
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawCircle(cx, cy, diameter / 2, paint);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (dr == getDrawable()) {
            // The drawable's content changed while the object stayed the same, so clearing
            // shaderSource is what makes onDraw render it again.
            shaderSource = null;
        }
        super.invalidateDrawable(dr);
    }

    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        // A bitmap drawable's own bitmap is used as it is. The shader matrix scales it, so its
        // size need not match the view.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size (colours) take the view's size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
