/*
 * Binds MyProfitInfoActivity's list and pull-to-refresh views after the base binder binds its own
 * fields, and clears them again on unbind. Each view is looked up by id as a required view and
 * then cast to the field's type, so a layout that lacks either id fails at bind time.
 */
package com.dalrania.expert.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;

public class MyProfitInfoActivity$$ViewBinder<T extends MyProfitInfoActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields drops the activity's references to the bound views.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
