/*
 * Hides the header with a negative top margin equal to its measured height and reveals it by
 * raising that margin. onInterceptTouchEvent records each down position and claims a downward drag
 * that starts at the list's top; onTouchEvent then tracks that drag and settles it on release.
 * setRefreshViewHolder and setDelegate must both be called before a drag can start.
 */
package com.dalrania.library.view.refreshLayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps the RecyclerView child of its layout. Pulling the list down from its top by more than the
 * header's height and releasing starts a refresh (delegate.onRefreshing) until endRefreshing.
 * Reaching the bottom of the list, by scrolling or by dragging up there, asks delegate.onLoadingMore
 * and shows the footer until endLoadingMore. A false answer means no more pages: the layout asks no
 * more until endRefreshing is called, which every refresh of the callers ends with.
 */
public class RefreshLayout extends LinearLayout {
    private RecyclerView recyclerView;
    private RefreshViewHolder viewHolder;
    private View headerView;
    private int headerHeight;
    private View footerView;
    private RefreshLayoutDelegate delegate;
    private OnIntercept interceptCallback;
    /**
     * The distance in pixels a move must exceed, up or down, before it counts as a drag.
     */
    private final int touchSlop;
    /**
     * The Y of the last down event seen during interception; both the slop test and the header
     * offset measure from it.
     */
    private float downY;
    /** True while this layout owns the current drag, from interception to release. */
    private boolean dragging;
    /**
     * Set on a release past the header's height and cleared only by endRefreshing; while it is
     * set, no new pull or load starts.
     */
    private boolean refreshing;
    /**
     * Set from the delegate call until endLoadingMore, so repeated scroll events at the bottom ask
     * only once.
     */
    private boolean loadingMore;
    private boolean noMoreData;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a RecyclerView child; when several do, the last one is used.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
            }
        }
        // The list takes all the height the header and footer leave.
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // A positive dy scrolls toward the end, and canScrollVertically(1) turning false
                // means the bottom is reached. Every such step calls beginLoadingMore, whose flags
                // drop the repeats.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    beginLoadingMore();
                }
            }
        });
    }

    /**
     * Adds the holder's header above the list, hidden by a negative top margin, and its footer
     * below the list when loading more is enabled.
     */
    public void setRefreshViewHolder(RefreshViewHolder holder) {
        viewHolder = holder;
        headerView = holder.getRefreshHeaderView();
        // A spec of 0 is UNSPECIFIED, so the header reports its natural height before any layout;
        // that is the amount its top margin must hide.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerParams.topMargin = -headerHeight;
        addView(headerView, 0, headerParams);
        if (holder.isLoadingMoreEnabled()) {
            footerView = holder.getLoadMoreFooterView();
            footerView.setVisibility(GONE);
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDelegate(RefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setInterceptCallback(OnIntercept interceptCallback) {
        this.interceptCallback = interceptCallback;
    }

    /**
     * Hides the header and lets loading more start again.
     */
    public void endRefreshing() {
        noMoreData = false;
        // The header is reset only when a refresh is running, so calls at other times just clear
        // noMoreData.
        if (refreshing) {
            refreshing = false;
            setHeaderOffset(0);
            viewHolder.changeToIdle();
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The gesture is claimed only for a downward move past the slop while the list
                // cannot scroll further up. Returning true routes the rest of the gesture to
                // onTouchEvent instead of the list.
                if (dy > touchSlop && headerView != null && delegate != null && !refreshing
                        && !recyclerView.canScrollVertically(-1)) {
                    dragging = true;
                    if (interceptCallback != null) interceptCallback.onIntercept(true);
                    return true;
                }
                // Dragging up at the bottom also loads more, for lists too short to scroll.
                if (dy < -touchSlop && !recyclerView.canScrollVertically(1)) {
                    beginLoadingMore();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // The header follows half of the finger's distance.
        int offset = Math.max(0, (int) ((event.getY() - downY) / 2));
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderOffset(offset);
                // With a 120px header, a finger 300px below downY gives an offset of 150, so the
                // header shows in full and the holder switches to its release state.
                if (offset >= headerHeight) {
                    viewHolder.changeToReleaseRefresh();
                } else {
                    viewHolder.changeToIdle();
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancel settles the header like a release, so a parent taking the gesture does not
            // leave the header half pulled.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight) {
                    refreshing = true;
                    // The header stays fully shown until endRefreshing sets the offset back to 0.
                    setHeaderOffset(headerHeight);
                    viewHolder.changeToRefreshing();
                    delegate.onRefreshing(this);
                } else {
                    setHeaderOffset(0);
                }
                if (interceptCallback != null) interceptCallback.onIntercept(false);
                break;
        }
        return true;
    }

    private void beginLoadingMore() {
        // Loading needs a delegate and a footer, and it is skipped while a refresh, a load or the
        // no-more-data state is active.
        if (delegate == null || footerView == null || refreshing || loadingMore || noMoreData) {
            return;
        }
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        // The delegate is called synchronously with the footer already shown. A true answer leaves
        // the footer shown until endLoadingMore; a false answer hides it at once and blocks loads
        // until endRefreshing.
        if (!delegate.onLoadingMore(this)) {
            noMoreData = true;
            endLoadingMore();
        }
    }

    /** Shows the top {@code visible} pixels of the header. */
    private void setHeaderOffset(int visible) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        // A visible value of 0 gives a margin of −headerHeight, fully hidden; a value equal to
        // headerHeight gives 0, fully shown; anything larger pushes the header down.
        params.topMargin = visible - headerHeight;
        headerView.setLayoutParams(params);
    }

    public interface RefreshLayoutDelegate {
        void onRefreshing(RefreshLayout refreshLayout);

        /**
         * @return false when there is nothing more to load
         */
        boolean onLoadingMore(RefreshLayout refreshLayout);
    }

    public interface OnIntercept {
        /**
         * @param intercept true when the layout takes over a drag, false when it lets go
         */
        void onIntercept(boolean intercept);
    }
}
