/*
 * Binds a PushFragment to its inflated layout. After the base binder has run, bind looks up the
 * refresh layout and the recycler view by id, casts them into the fragment's fields, and reads the
 * network error string from the resources of the source's context. Unbind clears only the two view
 * fields.
 */
package com.dalrania.expert.ui.fragment.message;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseFragment$$ViewBinder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;

public class PushFragment$$ViewBinder<T extends PushFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails, naming the quoted field, when the id is absent from the layout,
        // so both views must exist in the fragment's layout.
        target.refreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'"), R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        Resources res = finder.getContext(source).getResources();
        target._network_exception = res.getString(R.string.network_exception);
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // The string field is left as it is. After unbind the fragment's refreshLayout is null,
        // which showException guards against.
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
