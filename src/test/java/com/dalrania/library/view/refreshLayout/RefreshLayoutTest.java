/*
 * Builds a RefreshLayout around a RecyclerView of 30 rows of 100 px, much taller than the 800 px
 * layout. It drives the layout with scrolls and synthetic drags while a delegate counts refresh
 * and load-more requests. createLayout does by hand what inflation would do: it adds the content
 * child and calls onFinishInflate, then sets the header holder and the delegate before measuring
 * and laying out at 480 by 800. One test checks that load-more is requested once at the bottom and
 * not again until endRefreshing. The other drags the content down and records both the refreshes
 * and the intercept callback.
 */
package com.dalrania.library.view.refreshLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {
    /**
     * The delegate callbacks increment these counters, and each test starts from zero.
     */
    private int refreshes;
    private int loadMoreCalls;
    /**
     * createLayout sets this, and the tests scroll it directly.
     */
    private RecyclerView recyclerView;

    private RefreshLayout createLayout() {
        RefreshLayout layout = new RefreshLayout(RuntimeEnvironment.getApplication());
        recyclerView = new RecyclerView(layout.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(layout.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Fixed 100 px rows give 3000 px of content, so the list can scroll 2200 px inside
                // 800.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        layout.addView(recyclerView);
        // Called by hand because the layout is built in code rather than inflated. It comes after
        // addView so that the content child is already present.
        layout.onFinishInflate();
        layout.setRefreshViewHolder(new NormalRefreshViewHolder(layout.getContext(), true));
        layout.setDelegate(new RefreshLayout.RefreshLayoutDelegate() {
            @Override
            public void onRefreshing(RefreshLayout refreshLayout) {
                refreshes++;
            }

            @Override
            public boolean onLoadingMore(RefreshLayout refreshLayout) {
                loadMoreCalls++;
                // Returning false is the delegate saying there is nothing more to load; the first
                // test depends on this to stop further requests.
                return false;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    private void scrollUpThenToBottom() {
        // Scrolling back 500 px and then far down ends at the bottom again, because scrolling
        // stops at the end of the list.
        recyclerView.scrollBy(0, -500);
        recyclerView.scrollBy(0, 5000);
    }

    @Test
    public void asksToLoadMoreAtTheBottomUntilTheDelegateSaysNoMoreThenAfterARefresh() {
        RefreshLayout layout = createLayout();
        recyclerView.scrollBy(0, 5000);
        // Reaching the bottom the first time asks the delegate once.
        assertEquals(1, loadMoreCalls);

        scrollUpThenToBottom();
        // After the delegate has returned false, reaching the bottom again asks nothing.
        assertEquals(1, loadMoreCalls);

        // endRefreshing allows the request again, so the next arrival at the bottom asks once
        // more.
        layout.endRefreshing();
        scrollUpThenToBottom();
        assertEquals(2, loadMoreCalls);
    }

    @Test
    public void pullPastTheHeaderRefreshesAndReportsTheInterception() {
        RefreshLayout layout = createLayout();
        final List<Boolean> intercepts = new ArrayList<>();
        layout.setInterceptCallback(new RefreshLayout.OnIntercept() {
            @Override
            public void onIntercept(boolean intercept) {
                intercepts.add(intercept);
            }
        });

        // A 30 px drag, from 100 to 130, is too short to refresh.
        drag(layout, 130);
        assertEquals(0, refreshes);

        // A 500 px drag refreshes. The callback gives true and then false for each drag, so two
        // drags produce four entries.
        drag(layout, 600);
        assertEquals(1, refreshes);
        assertEquals(Arrays.asList(true, false, true, false), intercepts);
    }

    /** Drags from y=100 down to toY and releases. */
    private static void drag(RefreshLayout layout, float toY) {
        // Every event is at x 100, and the first move, to 125, comes before the move to the
        // target.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 125, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
