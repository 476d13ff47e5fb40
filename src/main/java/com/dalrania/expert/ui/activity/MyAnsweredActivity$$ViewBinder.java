/*
 * Binds MyAnsweredActivity's refresh layout, recycler view and total-count views after the parent
 * binder has run. Each required view is looked up by id and cast to the field's type, and unbind
 * clears the same four fields.
 */
package com.dalrania.expert.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;

public class MyAnsweredActivity$$ViewBinder<T extends MyAnsweredActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        // The quoted text only names the field in the message raised when the view is missing or
        // of another type.
        target.refreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'"), R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");

        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");

        target.totalCountView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.totalCount, "field 'totalCount'"), R.id.totalCount, "field 'totalCount'");

        target.totalCountLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.totalCountLL, "field 'totalLayout'"), R.id.totalCountLL, "field 'totalLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Runs after the parent's unbind; only the four views bound here are cleared.
        target.refreshLayout = null;

        target.recyclerView = null;

        target.totalCountView = null;
        target.totalCountLayout = null;
    }
}
