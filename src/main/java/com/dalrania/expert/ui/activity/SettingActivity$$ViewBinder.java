/*
 * Binds the settings screen's annotated view fields and click handlers from the inflated layout,
 * after the base swipe-back binder has bound its own fields. Every click listener forwards to the
 * one method onTimeViewClick, so the activity tells the controls apart by view id. unbind calls
 * the base unbind first and then nulls each field that bind set, so the activity keeps no
 * references to its views after unbinding. Each lookup is required, so a layout missing any of
 * these ids makes bind fail instead of leaving a field null.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

/**
 * Auto-generated file. Do not modify.
 *
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {

  /**
   * The base bind runs first so inherited fields are set before this class's fields. The source
   * object is what the finder searches for the ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string only labels the error raised when the id is absent. castView then
    // converts the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.offline_ask, "field 'offlineAsk'");
    target.offlineAsk = finder.castView(view, R.id.offline_ask, "field 'offlineAsk'");
    view = finder.findRequiredView(source, R.id.boardSwitch, "field 'boardSwitch'");
    target.boardSwitch = finder.castView(view, R.id.boardSwitch, "field 'boardSwitch'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'onTimeViewClick'");
    target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
    // DebouncingOnClickListener suppresses a second click that arrives too soon after the first,
    // so one tap cannot open the time picker twice. The same pattern is repeated for each
    // clickable control below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onTimeViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'onTimeViewClick'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onTimeViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.timeLayout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.version_id, "field 'versionId'");
    target.versionId = finder.castView(view, R.id.version_id, "field 'versionId'");
    view = finder.findRequiredView(source, R.id.debugClick, "field 'debugClick' and method 'onTimeViewClick'");
    target.debugClick = finder.castView(view, R.id.debugClick, "field 'debugClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onTimeViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.update, "field 'updateLayout' and method 'onTimeViewClick'");
    target.updateLayout = finder.castView(view, R.id.update, "field 'updateLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onTimeViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mainContent, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.mainContent, "field 'frameLayout'");
    // The feedback and exit-login controls get only a click listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.feedback, "method 'onTimeViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onTimeViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.exitLogin, "method 'onTimeViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onTimeViewClick(clickedView);
      }
    });
  }

  /**
   * The fields are cleared in the order they were bound, after the base fields, so the activity no
   * longer holds views once the binding ends.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.offlineAsk = null;
    target.boardSwitch = null;
    target.startTime = null;
    target.endTime = null;
    target.timeLayout = null;
    target.versionId = null;
    target.debugClick = null;
    target.updateLayout = null;
    target.frameLayout = null;
  }
}
