/*
 * Binds MyAboutUsActivity's three view fields after the swipe-back base binder has bound its own,
 * and nulls them on unbind. Each id is required, and the quoted names in the messages follow the
 * ids, not the Java field names.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

public class MyAboutUsActivity$$ViewBinder<T extends MyAboutUsActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.introLayout = finder.castView(view, R.id.intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.know, "field 'know'");
    target.knowLayout = finder.castView(view, R.id.know, "field 'know'");
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.versionText = finder.castView(view, R.id.version, "field 'version'");
  }

  /**
   * The base unbind runs first, then only this class's three fields are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.introLayout = null;
    target.knowLayout = null;
    target.versionText = null;
  }
}
