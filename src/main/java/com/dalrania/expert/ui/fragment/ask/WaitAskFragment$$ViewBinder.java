/*
 * Fills the @Bind and @BindString fields of WaitAskFragment using ButterKnife's finder, and clears
 * them again on unbind. The base class binds its own fields first, and this class then adds the
 * four views and the network-exception string.
 */
package com.dalrania.expert.ui.fragment.ask;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseFragment$$ViewBinder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;

public class WaitAskFragment$$ViewBinder<T extends WaitAskFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails when the layout has no view with this id, and the quoted field
        // name goes into that error message.
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'"), R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.totalLayout = finder.castView((View) finder.findRequiredView(source, R.id.totalLayout, "field 'totalLayout'"), R.id.totalLayout, "field 'totalLayout'");
        target.totalCount = finder.castView((View) finder.findRequiredView(source, R.id.totalCount, "field 'totalCount'"), R.id.totalCount, "field 'totalCount'");
        target.networkExceptionText = finder.getContext(source).getResources().getString(R.string.network_exception);
    }

    @Override
    public void unbind(T target) {
        // Only the four view fields are cleared. networkExceptionText keeps its value after
        // unbind.
        super.unbind(target);
        target.refreshLayout = null;
        target.recyclerView = null;
        target.totalLayout = null;
        target.totalCount = null;
    }
}
