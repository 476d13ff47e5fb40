/*
 * Reserves one pixel under each row except the last in getItemOffsets, then paints that strip in
 * onDraw across the list's width inside its horizontal padding.
 */
package com.dalrania.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px light grey line between the rows of a vertical list (none after the last row).
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public RecyclerDivider(Context context) {
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with 5 items: positions 0 to 3 get a 1px bottom offset, and position 4 gets
        // none.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 1);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Left and right padding are excluded so the line spans only the content width.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // The line starts just below the child's bottom margin, in the gap that
                // getItemOffsets left.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + 1, paint);
            }
        }
    }
}
