/*
 * Looks up the four views of a received-text chat row by resource ID and assigns them to the
 * holder's public fields, then clears those fields on unbind. Each lookup uses findRequiredView,
 * so a layout lacking any of these IDs fails at bind time with a message naming the field.
 */
package com.dalrania.expert.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class FreeAsk_Detail_consavation_txt_reveiver$$ViewBinder<T extends FreeAsk_Detail_consavation_txt_reveiver> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_userhead, "field 'ivUserhead'");
    target.ivUserhead = finder.castView(view, R.id.iv_userhead, "field 'ivUserhead'");
    view = finder.findRequiredView(source, R.id.tv_chatcontent, "field 'tvChatcontent'");
    target.tvChatcontent = finder.castView(view, R.id.tv_chatcontent, "field 'tvChatcontent'");
    view = finder.findRequiredView(source, R.id.timestamp, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.timestamp, "field 'timestamp'");
    // The layout ID labelView is stored in the field labelView_new; the message string names the
    // field, not the ID.
    view = finder.findRequiredView(source, R.id.labelView, "field 'labelView_new'");
    target.labelView_new = finder.castView(view, R.id.labelView, "field 'labelView_new'");
  }

  @Override public void unbind(T target) {
    target.ivUserhead = null;
    target.tvChatcontent = null;
    target.timestamp = null;
    target.labelView_new = null;
  }
}
