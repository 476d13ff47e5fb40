/*
 * Click listener holding one ChatDetailBean and its AskConversationAdapter. Each click calls
 * showSentImageDetail with that bean and the clicked view; it is the counterpart of
 * ChatDetailActionClickListener, which calls showReceivedImageDetail instead.
 */
package com.dalrania.expert.ui.adapter;

import android.view.View;

import com.dalrania.expert.pojo.model.ChatDetailBean;

final class ChatDetailClickListener implements View.OnClickListener {
  private final AskConversationAdapter adapter;
  private final ChatDetailBean bean;

  private ChatDetailClickListener(AskConversationAdapter adapter, final ChatDetailBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(AskConversationAdapter adapter, ChatDetailBean bean) {
    return createInternal(adapter, bean);
  }

  private static View.OnClickListener createInternal(AskConversationAdapter adapter, ChatDetailBean bean) {
    return new ChatDetailClickListener(adapter, bean);
  }

  @Override
  public void onClick(View v) {
    adapter.showSentImageDetail(bean, v);
  }
}
