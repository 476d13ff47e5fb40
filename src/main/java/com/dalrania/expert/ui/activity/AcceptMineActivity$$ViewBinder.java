/*
 * Connects AcceptMineActivity's view fields to its layout. bind first lets the base binder fill
 * the inherited fields, and then looks up each required view by id in source and casts it into the
 * matching field of target. unbind lets the base class clear its fields and then nulls these four,
 * so the activity holds no views after unbinding. Code that reads these fields after unbind sees
 * null.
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

public class AcceptMineActivity$$ViewBinder<T extends AcceptMineActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception when the id is absent. The quoted text names the
    // field only for that error message.
    view = finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.totalCount, "field 'totalCount'");
    target.totalCountView = (TextView) finder.castView(view, R.id.totalCount, "field 'totalCount'");
    // The message text 'totalLayout' and the field name match here, although the id is
    // totalCountLL.
    view = finder.findRequiredView(source, R.id.totalCountLL, "field 'totalLayout'");
    target.totalLayout = (LinearLayout) finder.castView(view, R.id.totalCountLL, "field 'totalLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these fields drops the view references. AcceptMineActivity.onFailed checks
    // refreshLayout for null for this reason.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.totalCountView = null;
    target.totalLayout = null;
  }
}
