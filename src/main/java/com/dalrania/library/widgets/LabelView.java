/*
 * Lays a rotated TextView ribbon across one corner of another view. setTargetView swaps the target
 * for a FrameLayout holding the target with this label over it. onMeasure sizes the label from its
 * text and the requested corner distance, and stores reach. onLayout then uses reach to move the
 * label's centre onto the corner's diagonal and rotate it by 45 degrees. setTargetView must run
 * before the first measure, because both later passes read distance and gravity.
 */
package com.dalrania.library.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A corner ribbon ("NEW") laid diagonally across one corner of another view. setTargetView puts
 * the target into a FrameLayout in its place and adds the ribbon over it.
 */
public class LabelView extends TextView {

    public enum Gravity {
        LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
    }

    private static final float SQRT2 = (float) Math.sqrt(2);

    private Gravity gravity = Gravity.RIGHT_TOP;
    /** Gap in px between the corner and the ribbon's outer edge, along each side. */
    private int distance;
    /** Distance from the corner to where the ribbon's center line meets each side. */
    private float reach;

    public LabelView(Context context) {
        super(context);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(android.view.Gravity.CENTER);
        setSingleLine();
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    /**
     * Wraps target in a FrameLayout (which takes the target's place and layout params) and lays
     * this ribbon over the given corner, distance dp from the corner.
     */
    public void setTargetView(View target, int distance, Gravity gravity) {
        // The distance is converted from dp to px here, and onMeasure uses only the px value.
        this.distance = (int) (distance * getResources().getDisplayMetrics().density);
        this.gravity = gravity;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target must already have a parent. It is removed before going into the container,
        // because a view can have only one parent.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.LEFT | android.view.Gravity.TOP));
        // The container takes the target's index and original layout params, so the parent places
        // it exactly where the target was.
        parent.addView(container, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the text at its natural size, ignoring the container's
        // constraints, to get textWidth and height for reach.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(unspecified, unspecified);
        int textWidth = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The ribbon's outer edge must be at least as long as the text plus a text height.
        reach = Math.max(distance + height / SQRT2, (textWidth + height) / SQRT2);
        // Long enough for the inner edge to reach both sides; the container clips the rest.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (reach * SQRT2 + height), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View container = (View) getParent();
        boolean atRight = gravity == Gravity.RIGHT_TOP || gravity == Gravity.RIGHT_BOTTOM;
        boolean atBottom = gravity == Gravity.LEFT_BOTTOM || gravity == Gravity.RIGHT_BOTTOM;
        // The ribbon's centre line meets the two sides at reach from the corner, so its midpoint
        // is reach/2 along each axis. With reach 40 on a 200-wide container at RIGHT_TOP, cx is
        // 180 and cy is 20.
        float cx = atRight ? container.getWidth() - reach / 2 : reach / 2;
        float cy = atBottom ? container.getHeight() - reach / 2 : reach / 2;
        // The container lays the label out at its top-left, so translation alone moves it to the
        // corner.
        setTranslationX(cx - getWidth() / 2f);
        setTranslationY(cy - getHeight() / 2f);
        // Top-left and bottom-right ribbons run up to the right and take -45. The other two
        // corners take 45.
        setRotation(atRight == atBottom ? -45 : 45);
    }
}
