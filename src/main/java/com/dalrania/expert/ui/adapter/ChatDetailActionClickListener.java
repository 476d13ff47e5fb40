/*
 * Click listener that keeps one ChatDetailBean and its AskConversationAdapter and, on every click,
 * calls showReceivedImageDetail with that bean and the clicked view. The private constructor
 * leaves the static create method as the only way to build one.
 */
package com.dalrania.expert.ui.adapter;

import android.view.View;

import com.dalrania.expert.pojo.model.ChatDetailBean;

final class ChatDetailActionClickListener implements View.OnClickListener {
  private final AskConversationAdapter adapter;
  private final ChatDetailBean bean;

  private ChatDetailActionClickListener(final AskConversationAdapter adapter,
      final ChatDetailBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(AskConversationAdapter adapter, ChatDetailBean bean) {
    return createInternal(adapter, bean);
  }

  private static View.OnClickListener createInternal(AskConversationAdapter adapter, ChatDetailBean bean) {
    return new ChatDetailActionClickListener(adapter, bean);
  }

  @Override
  public void onClick(final View v) {
    adapter.showReceivedImageDetail(bean, v);
  }
}
