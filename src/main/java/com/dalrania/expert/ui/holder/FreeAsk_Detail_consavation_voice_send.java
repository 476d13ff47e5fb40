/*
 * Holds one sent voice message row in the free-ask chat list, exposing the avatar, play icon,
 * text, timestamp and voice length views as public fields.
 */
package com.dalrania.expert.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalrania.expert.R;

/**
 * 自由问答聊天适配器item 语音发送方
 */
public class FreeAsk_Detail_consavation_voice_send extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_userhead)
    public ImageView ivUserhead;
    @Bind(R.id.voice_play_iv)
    public ImageView voicePlayIv;
    @Bind(R.id.tv_chatcontent)
    public TextView tvChatcontent;
    @Bind(R.id.timestamp)
    public TextView timestamp;
    @Bind(R.id.voice_length)
    public TextView voiceLength;

    public FreeAsk_Detail_consavation_voice_send(View itemView) {
        super(itemView);
        // All five fields are set here, so they are non-null from construction until the binder's
        // unbind runs.
        ButterKnife.bind(this, itemView);
    }
}
