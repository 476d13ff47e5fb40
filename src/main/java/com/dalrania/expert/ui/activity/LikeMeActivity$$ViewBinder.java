/*
 * Fills the activity's list, refresh-layout and network-message fields from its layout and
 * resources after the base binder has run, and sets the two view fields back to null on unbind.
 */
package com.dalrania.expert.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;

public class LikeMeActivity$$ViewBinder<T extends LikeMeActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails with an error when the id is missing from the layout, so these
        // ids must exist; castView then casts the view to the field's declared type.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'"), R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
        target.networkExceptionMessage = finder.getContext(source).getResources().getString(R.string.network_exception);
    }


    @Override
    public void unbind(T target) {
        // The superclass clears its own bindings first, then this class drops its view references.
        super.unbind(target);
        target.recyclerView = null;
        target.refreshLayout = null;

    }
}
