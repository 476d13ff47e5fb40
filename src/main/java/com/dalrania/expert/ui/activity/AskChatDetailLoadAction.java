package com.dalrania.expert.ui.activity;

import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.wang.avi.AVLoadingIndicatorView;

import rx.functions.Action1;

/**
 * Passes each emitted string, with the captured view and bean, to {@link AskChatDetailAty}.
 */
final class AskChatDetailLoadAction implements rx.functions.Action1{
  private final AskChatDetailAty activity;

  private final ChatDetailBean bean ;

  private final AVLoadingIndicatorView view;

  /**
   * The view and bean are captured once here, so every emission reuses the same pair.
   */
  private AskChatDetailLoadAction(AskChatDetailAty activity, AVLoadingIndicatorView view, ChatDetailBean bean) {
    this.activity = activity;
    this.bean = bean;
    this.view = view;
  }

  @Override
  public void call(Object o) {
      // A non-String item throws ClassCastException here; a null item passes the cast and reaches
      // uploadImage.
      activity.uploadImage(view, bean, (String) o);
  }

  public static Action1 create(AskChatDetailAty activity, AVLoadingIndicatorView view, ChatDetailBean bean) {
      return new AskChatDetailLoadAction(activity, view, bean);
    }

  private static Action1 newInstance(AskChatDetailAty activity, AVLoadingIndicatorView view, ChatDetailBean bean) {
      return new AskChatDetailLoadAction(activity, view, bean);
    }
}
