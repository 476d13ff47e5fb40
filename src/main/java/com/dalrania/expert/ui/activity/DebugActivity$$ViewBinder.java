/*
 * Binds the views of DebugActivity's layout to its fields. After the parent binder, it finds each
 * required view by id and casts it into its field. It also attaches a debouncing click listener to
 * the host view that calls target.onClick, which ButterKnife uses so rapid repeat taps are
 * ignored.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class DebugActivity$$ViewBinder<T extends com.dalrania.expert.ui.activity.DebugActivity> extends com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.host, "field 'host' and method 'onClick'");
    target.hostLayout = finder.castView(view, R.id.host, "field 'host'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The id log fills logSwitch and mainContent fills mainContent; the quoted text only labels
    // the field in error messages.
    view = finder.findRequiredView(source, R.id.log, "field 'log'");
    target.logSwitch = finder.castView(view, R.id.log, "field 'log'");
    view = finder.findRequiredView(source, R.id.mainContent, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.mainContent, "field 'mainContent'");
  }

  /**
   * Clears the three fields after the parent's unbind; the click listener stays attached to the
   * host view itself.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.hostLayout = null;
    target.logSwitch = null;
    target.mainContent = null;
  }
}
