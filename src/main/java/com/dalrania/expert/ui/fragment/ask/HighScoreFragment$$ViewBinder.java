/*
 * Binds the views of a HighScoreFragment after the parent binder has bound its own. Each of the
 * four views is looked up by id in the source, cast to its field's type and stored in the target.
 * The network-error text is read from the source's resources. unbind runs the parent's unbind
 * first and then nulls the four view fields; the string field keeps its value.
 */
package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class HighScoreFragment$$ViewBinder<T extends com.dalrania.expert.ui.fragment.ask.HighScoreFragment> extends com.dalrania.expert.ui.base.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id fails here and the error names the quoted field, so the fragment never gets a
    // null view field.
    view = finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.totalLayout, "field 'totalLayout'");
    target.totalLayout = finder.castView(view, R.id.totalLayout, "field 'totalLayout'");
    view = finder.findRequiredView(source, R.id.totalCount, "field 'totalCount'");
    target.totalCount = finder.castView(view, R.id.totalCount, "field 'totalCount'");
    target.networkExceptionMessage = finder.getContext(source).getResources().getString(R.string.network_exception);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refreshLayout = null;
    target.recyclerView = null;
    target.totalLayout = null;
    target.totalCount = null;
  }
}
