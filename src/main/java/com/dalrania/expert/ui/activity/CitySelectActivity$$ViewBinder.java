/*
 * Binds the views of CitySelectActivity's layout to its fields. bind lets the parent binder run
 * first. It then finds each required view by id and casts it into its field, so ButterKnife throws
 * at bind time if any of the four ids is missing.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class CitySelectActivity$$ViewBinder<T extends com.dalrania.expert.ui.activity.CitySelectActivity> extends com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.location_text, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.location_text, "field 'locationText'");
    // The id rv fills recyclerView and indexview fills indexView; the quoted text only labels the
    // field in error messages.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.top_text, "field 'topText'");
    target.topText = finder.castView(view, R.id.top_text, "field 'topText'");
    view = finder.findRequiredView(source, R.id.indexview, "field 'indexview'");
    target.indexView = finder.castView(view, R.id.indexview, "field 'indexview'");
  }

  /**
   * Clears the four fields after the parent's unbind so the activity no longer holds these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.locationText = null;
    target.recyclerView = null;
    target.topText = null;
    target.indexView = null;
  }
}
