/*
 * Fills and clears the three view fields of a sent-text chat row (avatar, message text and
 * timestamp), each looked up by resource ID through the finder.
 */
package com.dalrania.expert.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class FreeAsk_Detail_consavation_txt_send$$ViewBinder<T extends FreeAsk_Detail_consavation_txt_send> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_userhead, "field 'ivUserhead'");
    target.ivUserhead = finder.castView(view, R.id.iv_userhead, "field 'ivUserhead'");
    view = finder.findRequiredView(source, R.id.tv_chatcontent, "field 'tvChatcontent'");
    target.tvChatcontent = finder.castView(view, R.id.tv_chatcontent, "field 'tvChatcontent'");
    view = finder.findRequiredView(source, R.id.timestamp, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.timestamp, "field 'timestamp'");
  }

  /**
   * Unbinding sets every bound field back to null so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivUserhead = null;
    target.tvChatcontent = null;
    target.timestamp = null;
  }
}
