/*
 * Wires AskDetailAty's annotated fields to its views. bind first lets the parent binder fill the
 * base-screen fields, then looks up six views by id in the source and casts each one to its
 * field's type, and finally loads the network-exception text from the context's resources. unbind
 * reverses this by clearing the same six view fields after the parent clears its own.
 */
package com.dalrania.expert.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

public class AskDetailAty$$ViewBinder<T extends AskDetailAty> extends BaseSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, and its description string
    // names the field in that error, so a renamed id fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.replyCount, "field 'replyCount'");
    target.replyCount = finder.castView(view, R.id.replyCount, "field 'replyCount'");
    view = finder.findRequiredView(source, R.id.countLayout, "field 'countLayout'");
    target.countLayout = finder.castView(view, R.id.countLayout, "field 'countLayout'");
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.bottomLayoutText, "field 'bottomLayoutText'");
    target.bottomLayoutText = finder.castView(view, R.id.bottomLayoutText, "field 'bottomLayoutText'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.networkExceptionText = res.getString(R.string.network_exception);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only view references are dropped here; the string field loaded in bind is left as it is.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.replyCount = null;
    target.countLayout = null;
    target.bottomLayout = null;
    target.bottomLayoutText = null;
  }
}
