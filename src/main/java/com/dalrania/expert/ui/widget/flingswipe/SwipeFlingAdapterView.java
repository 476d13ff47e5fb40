/*
 * Keeps up to MAX_VISIBLE card views in step with the adapter. On every data-set change,
 * refreshCards binds the first items to views, reusing current and recycled ones. It orders the
 * views as children so the top card is drawn last and sets each lower card to a smaller, lower
 * pose. All touch handling goes to one FlingCardListener, which calls back onTopCardScroll,
 * onTopCardClick and onTopCardExit. After an exit the view is recycled, and the fling listener is
 * expected to remove item 0 and notify the adapter, which triggers the next refresh. Children are
 * laid out by FrameLayout rules.
 */
package com.dalrania.expert.ui.widget.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of cards made from the first items of an adapter; item 0 is the top card. Dragging the
 * top card sideways past a threshold (or FlingCardListener.selectLeft) flings it out, and the
 * fling listener is then asked to remove that item from the adapter, which brings up the next
 * card. A tap on the top card goes to the item click listener.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /** Cards laid out at once; the ones below the top peek out under it. */
    private static final int MAX_VISIBLE = 3;
    /** onAdapterAboutToEmpty is called after an exit that leaves this many items or fewer. */
    private static final int MIN_ADAPTER_STACK = 6;
    /**
     * Each lower card is 4% smaller than the one above it: depths 0, 1 and 2 scale to 1.0, 0.96
     * and 0.92.
     */
    private static final float STACK_SCALE_STEP = 0.04f;
    /**
     * Vertical shift per depth, converted to pixels in the constructor; for example 16 px per
     * level at density 2.
     */
    private static final float STACK_OFFSET_DP = 8f;

    /** Index 0 is the top card. */
    private final List<View> cards = new ArrayList<>();
    /**
     * Card views that left the stack, kept so they can be handed to the adapter as convertView.
     */
    private final List<View> recycledCards = new ArrayList<>();
    /**
     * Reused by onLayout for every child instead of being allocated per pass.
     */
    private final Rect container = new Rect();
    private final Rect childRect = new Rect();
    private final FlingCardListener topCardListener;
    private final float stackOffset;
    /**
     * Both a change and an invalidation simply rebuild the visible cards from the adapter's
     * current items.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshCards();
        }

        @Override
        public void onInvalidated() {
            refreshCards();
        }
    };
    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener onItemClickListener;

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topCardListener = new FlingCardListener(this);
        stackOffset = STACK_OFFSET_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Unregistering keeps the old adapter's later changes from refreshing this view.
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        refreshCards();
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The same listener serves every top card; with no cards its actions do nothing.
     */
    public FlingCardListener getTopCardListener() {
        return topCardListener;
    }

    @Override
    public View getSelectedView() {
        return cards.isEmpty() ? null : cards.get(0);
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("The top card is always the first item");
    }

    /**
     * Binds the first items to card views, reusing the current ones, and stacks them with the
     * top card last. The hierarchy is changed only where it differs, so a card being typed into
     * keeps its focus when the data changes.
     */
    private void refreshCards() {
        // With 5 items only 3 views are bound; with no adapter or no items, count is 0 and every
        // card is detached below.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_VISIBLE);
        List<View> views = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // The card at the same depth is offered first, then the most recently recycled view,
            // so the adapter can rebind the view already showing that depth.
            View convertView = i < cards.size() ? cards.get(i)
                    : recycledCards.isEmpty() ? null : recycledCards.remove(recycledCards.size() - 1);
            views.add(adapter.getView(i, convertView, this));
        }
        // Cards beyond the new count are kept for reuse rather than dropped.
        for (int i = count; i < cards.size(); i++) {
            recycledCards.add(cards.get(i));
        }
        cards.clear();
        cards.addAll(views);

        for (int index = 0; index < count; index++) {
            // Later children draw above earlier ones, so child 0 gets the deepest card. Example
            // with count 3: child 0 is views[2] and child 2 is views[0].
            View card = views.get(count - 1 - index);
            if (getChildAt(index) != card) {
                // A view that is already a child at another index is detached first, because a
                // view cannot be added while it still has a parent.
                if (card.getParent() == this) {
                    removeViewInLayout(card);
                }
                LayoutParams params = card.getLayoutParams();
                // The in-layout variants change the hierarchy without a layout request for each
                // step; one requestLayout follows at the end.
                addViewInLayout(card, index, params != null ? params : generateDefaultLayoutParams(), true);
            }
        }
        if (getChildCount() > count) {
            // Children left after the first count positions are stale cards and are detached.
            removeViewsInLayout(count, getChildCount() - count);
        }

        for (int depth = 0; depth < count; depth++) {
            View card = views.get(depth);
            // The top card stays where it is while a drag or a fling holds it, so a refresh at
            // that moment does not snap it back.
            if (depth == 0 && topCardListener.isMoving(card)) {
                continue;
            }
            float scale = 1 - STACK_SCALE_STEP * depth;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(0);
            card.setTranslationY(stackOffset * depth);
            card.setRotation(0);
        }
        // The listener always gets the current top card and its item, or nulls when the stack is
        // empty.
        topCardListener.setCard(count > 0 ? views.get(0) : null, count > 0 ? adapter.getItem(0) : null);
        requestLayout();
        invalidate();
    }

    /**
     * Called by the top card listener once its card has left the screen.
     */
    void onTopCardExit(View card, Object dataObject, boolean toLeft) {
        // The flung card is detached and reset to rest before it is reused, so a recycled view
        // does not come back off screen or tilted.
        cards.remove(card);
        removeViewInLayout(card);
        card.setTranslationX(0);
        card.setTranslationY(0);
        card.setRotation(0);
        recycledCards.add(card);
        // The listener holds no card until the next refreshCards installs a new top card.
        topCardListener.setCard(null, null);
        invalidate();
        if (flingListener != null) {
            flingListener.removeFirstObjectInAdapter();
            if (toLeft) {
                flingListener.onLeftCardExit(dataObject);
            } else {
                flingListener.onRightCardExit(dataObject);
            }
            int itemsLeft = adapter.getCount();
            // The count is read after the removal. Example: 7 items before the exit leaves 6, so
            // onAdapterAboutToEmpty(6) is called.
            if (itemsLeft <= MIN_ADAPTER_STACK) {
                flingListener.onAdapterAboutToEmpty(itemsLeft);
            }
        }
    }

    void onTopCardScroll(float scrollProgressPercent) {
        if (flingListener != null) {
            flingListener.onScroll(scrollProgressPercent);
        }
    }

    void onTopCardClick(Object dataObject) {
        if (onItemClickListener != null) {
            // The position is always 0, because only the top card receives taps.
            onItemClickListener.onItemClicked(0, dataObject);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled stack neither intercepts nor drags, so touches stay with the card contents.
        return isEnabled() && topCardListener.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && topCardListener.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Children are measured against the stack's own specs minus their margins; the stack's
            // size itself comes from super.onMeasure, independent of the children.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    /**
     * Places each card like FrameLayout does (margins, gravity; top and centred by default).
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
            // The available area is the stack minus padding and the child's margins, in the
            // stack's own coordinates (right - left rather than right).
            container.set(getPaddingLeft() + params.leftMargin, getPaddingTop() + params.topMargin,
                    right - left - getPaddingRight() - params.rightMargin,
                    bottom - top - getPaddingBottom() - params.bottomMargin);
            // -1 is FrameLayout.LayoutParams' value for unset gravity.
            int gravity = params.gravity == -1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : params.gravity;
            // Example: a 900 px wide card in a 1000 px area with default gravity gets left 50 and
            // right 950, at the area's top.
            Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), container, childRect, getLayoutDirection());
            child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new FrameLayout.LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Cards without their own params fill the stack.
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are converted through generateLayoutParams(LayoutParams) when a
        // child is added, which is why onLayout can always cast.
        return p instanceof FrameLayout.LayoutParams;
    }

    public interface onFlingListener {
        /**
         * The top card has left: remove item 0 from the adapter and notify it.
         */
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        /**
         * Receives the number of items left after the removal, at most MIN_ADAPTER_STACK.
         */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * @param scrollProgressPercent -1 (far enough left to fling) to 1 (far enough right)
         */
        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }
}
