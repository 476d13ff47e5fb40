/*
 * Holds tags as TextView children and lays them out in wrapping rows. onMeasure and onLayout apply
 * the same row-breaking rule with the same spacings, so the measured size matches the placement.
 * The child views are the source of truth for the tags on screen, and getTags reads their text.
 * submittedTags holds what the change listener was last told. setTags changes only the children,
 * and submitTag compares the children with submittedTags. A long click updates both and reports at
 * once.
 */
package com.dalrania.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tags in rows that wrap at the group's width, one child view per tag. A click on a tag
 * reports onTagClick; a long click deletes the tag and reports onDelete. setTags replaces the
 * shown tags without reporting; submitTag then reports them against the tags reported before
 * (onAppend for each new tag, onDelete for each dropped one), so the listeners also see the tags the
 * screens set from their pickers. The group has no input tag: no screen lets the user type one.
 */
public class TagGroup extends ViewGroup {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final int tagColor = Color.parseColor("#49C120");
    /** The tags as last reported to the change listener. */
    private final List<String> submittedTags = new ArrayList<>();
    private OnTagChangeListener onTagChangeListener;
    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Fixed dp values are converted to px once, at construction.
        horizontalSpacing = (int) (8 * density);
        verticalSpacing = (int) (4 * density);
        horizontalPadding = (int) (12 * density);
        verticalPadding = (int) (3 * density);
    }

    public void setTags(List<String> tags) {
        // The list is copied into an array, and the list itself is not kept.
        setTags(tags.toArray(new String[tags.size()]));
    }

    public void setTags(String... tags) {
        // Every tag view is replaced. submittedTags is left alone, so the next submitTag reports
        // the difference.
        removeAllViews();
        for (String tag : tags) {
            addView(createTagView(tag));
        }
    }

    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is cast to TextView, which matches the views createTagView builds.
            tags.add(((TextView) getChildAt(i)).getText().toString());
        }
        return tags;
    }

    /**
     * Reports the tags set since the last submit: onAppend for each new tag, then onDelete for each
     * tag no longer shown.
     */
    public void submitTag() {
        List<String> tags = getTags();
        // A snapshot is taken before overwriting, so the comparison is made against the previous
        // report.
        List<String> before = new ArrayList<>(submittedTags);
        submittedTags.clear();
        // submittedTags is updated even when there is no listener, so a listener set later is
        // compared only with tags from this point on.
        submittedTags.addAll(tags);
        if (onTagChangeListener == null) {
            return;
        }
        // Before [a, b] and shown [b, c] reports onAppend for c, then onDelete for a. contains
        // compares with equals, so a tag shown twice counts as one.
        for (String tag : tags) {
            if (!before.contains(tag)) onTagChangeListener.onAppend(this, tag);
        }
        for (String tag : before) {
            if (!tags.contains(tag)) onTagChangeListener.onDelete(this, tag);
        }
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        onTagChangeListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private TextView createTagView(final String tag) {
        final TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagView.setTextColor(tagColor);
        tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // The stroke is at least 1px, even at a density below 1.
        background.setStroke(Math.max(1, (int) density), tagColor);
        // Larger than half the tag's height, so the ends are round.
        background.setCornerRadius(20 * density);
        tagView.setBackgroundDrawable(background);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after the tags still
                // receives their clicks.
                if (onTagClickListener != null) onTagClickListener.onTagClick(tag);
            }
        });
        tagView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The view and its submittedTags entry are removed together, so a later submitTag
                // does not report the same tag as deleted a second time.
                removeView(tagView);
                submittedTags.remove(tag);
                if (onTagChangeListener != null) onTagChangeListener.onDelete(TagGroup.this, tag);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return tagView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the group's own specs before the rows are worked out from
        // their sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // With an unspecified width the limit is never reached, so all tags stay on one row.
        int maxRowWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A row breaks only when it already holds a tag, so a tag wider than the limit sits
            // alone on its row. With a limit of 100, spacing 8 and tags 60 and 40, 60 + 8 + 40 =
            // 108 is over the limit, so the 40 starts row two.
            if (rowWidth > 0 && rowWidth + horizontalSpacing + child.getMeasuredWidth() > maxRowWidth) {
                width = Math.max(width, rowWidth);
                height += rowHeight + verticalSpacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? horizontalSpacing : 0) + child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The loop closes a row only when it breaks, so the last row is counted here, plus the
        // padding.
        width = Math.max(width, rowWidth) + getPaddingLeft() + getPaddingRight();
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x already includes the spacing after the previous tag, so x + width > maxRight is the
        // same test onMeasure applies.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + width > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + width, y + child.getMeasuredHeight());
            x += width + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagChangeListener {
        void onAppend(TagGroup tagGroup, String tag);

        void onDelete(TagGroup tagGroup, String tag);
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
