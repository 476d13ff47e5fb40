/*
 * Binds the five views of a sent voice message row (avatar, play icon, text, timestamp and voice
 * length) into the holder and nulls them on unbind. Because the lookups are required, a layout
 * missing any of these IDs fails when the holder is created, with a message naming the missing
 * field.
 */
package com.dalrania.expert.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class FreeAsk_Detail_consavation_voice_send$$ViewBinder<T extends FreeAsk_Detail_consavation_voice_send> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_userhead, "field 'ivUserhead'");
    target.ivUserhead = finder.castView(view, R.id.iv_userhead, "field 'ivUserhead'");
    // castView converts to the field's declared type, so the view at voice_play_iv must be an
    // ImageView.
    view = finder.findRequiredView(source, R.id.voice_play_iv, "field 'voicePlayIv'");
    target.voicePlayIv = finder.castView(view, R.id.voice_play_iv, "field 'voicePlayIv'");
    view = finder.findRequiredView(source, R.id.tv_chatcontent, "field 'tvChatcontent'");
    target.tvChatcontent = finder.castView(view, R.id.tv_chatcontent, "field 'tvChatcontent'");
    view = finder.findRequiredView(source, R.id.timestamp, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.timestamp, "field 'timestamp'");
    view = finder.findRequiredView(source, R.id.voice_length, "field 'voiceLength'");
    target.voiceLength = finder.castView(view, R.id.voice_length, "field 'voiceLength'");
  }

  @Override public void unbind(T target) {
    target.ivUserhead = null;
    target.voicePlayIv = null;
    target.tvChatcontent = null;
    target.timestamp = null;
    target.voiceLength = null;
  }
}
