/*
 * Binds the notification fragment's views: bind first runs the base binder, then finds the refresh
 * layout and the list by id and reads the network error text from resources, while unbind reverses
 * only the view fields.
 */
package com.dalrania.expert.ui.fragment.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseFragment$$ViewBinder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;

public class SystemNotificationFragment$$ViewBinder<T extends SystemNotificationFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView fails, naming the field, when the id is missing from the inflated layout,
    // so a layout change must keep both ids.
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'"), R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.networkExceptionMessage = finder.getContext(source).getResources().getString(R.string.network_exception);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the two views are cleared; the loaded string stays on the fragment.
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
