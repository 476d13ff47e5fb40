/*
 * Binds the message body and time text views of the system-message detail screen after the base
 * fields, and clears both on unbind. Both lookups are required, so a missing id makes bind fail.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

/**
 * Auto-generated file. Do not modify.
 *
 */
public class SystemMessageDetailAty$$ViewBinder<T extends SystemMessageDetailAty> extends BaseSwipeBackActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.appendContent, "field 'appendContent'");
    target.appendContent = finder.castView(view, R.id.appendContent, "field 'appendContent'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
  }

  /**
   * The base fields are cleared first, then this screen's two text views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.appendContent = null;
    target.timeView = null;
  }
}
