/*
 * Base class for the views RefreshLayout shows. Subclasses build the header and footer, and the
 * layout calls the state methods as a drag and then a refresh progress. The loading-more flag is
 * fixed at construction.
 */
package com.dalrania.library.view.refreshLayout;

import android.content.Context;
import android.view.View;

/**
 * Supplies RefreshLayout's pull-down header and load-more footer, and shows the header's states.
 */
public abstract class RefreshViewHolder {
    protected final Context context;
    private final boolean loadingMoreEnabled;

    public RefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }

    /**
     * When false the layout never asks its delegate to load more.
     */
    public boolean isLoadingMoreEnabled() {
        // Read once, in setRefreshViewHolder, to decide whether a footer is added.
        return loadingMoreEnabled;
    }

    public abstract View getRefreshHeaderView();

    public abstract View getLoadMoreFooterView();

    /** The header is pulled less than its own height: releasing now does not refresh. */
    public abstract void changeToIdle();

    /** The header is fully shown: releasing now refreshes. */
    public abstract void changeToReleaseRefresh();

    /**
     * Called once a release passes the header's height; the header stays in this state until
     * endRefreshing calls changeToIdle.
     */
    public abstract void changeToRefreshing();
}
