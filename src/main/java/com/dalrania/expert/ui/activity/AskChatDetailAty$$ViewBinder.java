/*
 * Connects the chat-detail screen's views to its fields and handlers. bind first lets the parent
 * binder attach its own views. It then looks up each required view in source by id, casts it into
 * the matching field of target, and attaches listeners: taps on the image and reply buttons go to
 * target.onClick, and touches on the record button go to target.onVoiceTouch. It also fills
 * networkExceptionText from string resources. unbind runs the parent's unbind and then clears the
 * same view fields, so the screen must not touch those views after it.
 */
package com.dalrania.expert.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

public class AskChatDetailAty$$ViewBinder<T extends com.dalrania.expert.ui.activity.AskChatDetailAty> extends BaseSwipeBackActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup passes a text naming the field, and the method where one is bound, so that a
    // layout without the id fails with a message that says which binding was missing.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.recyclerViewRefreshLayout, "field 'refreshLayout'"), R.id.recyclerViewRefreshLayout, "field 'refreshLayout'");
    // A view that gets both a field and a listener is held in the shared local view, so one lookup
    // serves both the cast and the listener setup.
    view = (View) finder.findRequiredView(source, R.id.imgClick, "field 'imgClick' and method 'onClick'");
    target.imgClick = finder.castView(view, R.id.imgClick, "field 'imgClick'");
    // The debouncing listener folds rapid repeat taps into one onClick call, so a double tap does
    // not open the image picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.voiceClickIv = finder.castView((View) finder.findRequiredView(source, R.id.voiceClickIv, "field 'voiceClick'"), R.id.voiceClickIv, "field 'voiceClick'");
    target.textClickIv = finder.castView((View) finder.findRequiredView(source, R.id.textClickIv, "field 'textClick'"), R.id.textClickIv, "field 'textClick'");
    view = (View) finder.findRequiredView(source, R.id.sound_record_btn, "field 'soundRecordBtn' and method 'onVoiceTouch'");
    target.soundRecordBtn = finder.castView(view, R.id.sound_record_btn, "field 'soundRecordBtn'");
    // The listener returns onVoiceTouch's result, which is always true, so the button consumes the
    // whole gesture and keeps receiving MOVE, UP and CANCEL events.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return target.onVoiceTouch(event);
      }
    });
    target.replyText = finder.castView((View) finder.findRequiredView(source, R.id.replyText, "field 'replyText'"), R.id.replyText, "field 'replyText'");
    target.soundRecordView = finder.castView((View) finder.findRequiredView(source, R.id.sound_record_view, "field 'soundRecordView'"), R.id.sound_record_view, "field 'soundRecordView'");
    view = (View) finder.findRequiredView(source, R.id.replyBtn, "field 'replyBtn' and method 'onClick'");
    target.replyBtn = finder.castView(view, R.id.replyBtn, "field 'replyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.replyContain = finder.castView((View) finder.findRequiredView(source, R.id.replyContain, "field 'replyContain'"), R.id.replyContain, "field 'replyContain'");
    target.mainContent = finder.castView((View) finder.findRequiredView(source, R.id.mainContent, "field 'mainContent'"), R.id.mainContent, "field 'mainContent'");
    // This is a resource string rather than a view, so unbind leaves it in place.
    target.networkExceptionText = finder.getContext(source).getResources().getString(R.string.network_exception);
  }

  @Override public void unbind(T target) {
    // The parent unbind runs first, then this screen's own view fields are nulled.
    super.unbind(target);

    target.recyclerView = null;
    target.refreshLayout = null;
    target.imgClick = null;
    target.voiceClickIv = null;
    target.textClickIv = null;
    target.soundRecordBtn = null;
    target.replyText = null;
    target.soundRecordView = null;
    target.replyBtn = null;
    target.replyContain = null;
    target.mainContent = null;
  }
}
