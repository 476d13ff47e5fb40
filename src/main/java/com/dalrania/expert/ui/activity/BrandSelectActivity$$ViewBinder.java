/*
 * Binds the views of BrandSelectActivity's layout to its fields. bind lets the parent binder run
 * first. It then finds each required view by id and casts it into its field, so ButterKnife throws
 * at bind time if the layout lacks any of these ids.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class BrandSelectActivity$$ViewBinder<T extends com.dalrania.expert.ui.activity.BrandSelectActivity> extends com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The id city_tags fills brandTags and item_char fills topText; the quoted text only labels
    // the field in error messages.
    view = finder.findRequiredView(source, R.id.city_tags, "field 'brandTags'");
    target.brandTags = finder.castView(view, R.id.city_tags, "field 'brandTags'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.item_char, "field 'topText'");
    target.topText = finder.castView(view, R.id.item_char, "field 'topText'");
    view = finder.findRequiredView(source, R.id.indexview, "field 'indexview'");
    target.indexView = finder.castView(view, R.id.indexview, "field 'indexview'");
  }

  /**
   * The parent unbind runs first, then the four fields are cleared so the activity no longer holds
   * these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.brandTags = null;
    target.recyclerView = null;
    target.topText = null;
    target.indexView = null;
  }
}
