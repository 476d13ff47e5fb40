/*
 * Connects AreaSelectActivity's two tag lists and its placeholder label to the layout. bind lets
 * the base binder run first, and then looks up each required view by id in source and casts it
 * into a field of target. unbind clears the base fields and then nulls these three.
 */
package com.dalrania.expert.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

public class AreaSelectActivity$$ViewBinder<T extends AreaSelectActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text is used only in the error raised when the id is missing, so it may differ
    // from the field name, as with 'mValidTagRv' here.
    view = finder.findRequiredView(source, R.id.validTagRv, "field 'mValidTagRv'");
    target.validTagRecyclerView = (RecyclerView) finder.castView(view, R.id.validTagRv, "field 'mValidTagRv'");
    view = finder.findRequiredView(source, R.id.standLabel, "field 'standLabel'");
    target.standLabel = (TextView) finder.castView(view, R.id.standLabel, "field 'standLabel'");
    view = finder.findRequiredView(source, R.id.mtitleRecycle, "field 'mTitleRecycle'");
    target.titleRecyclerView = (RecyclerView) finder.castView(view, R.id.mtitleRecycle, "field 'mTitleRecycle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.validTagRecyclerView = null;
    target.standLabel = null;
    target.titleRecyclerView = null;
  }
}
