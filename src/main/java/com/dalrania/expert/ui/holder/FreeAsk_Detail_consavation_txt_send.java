/*
 * Holds one sent text message row, exposing avatar, text and timestamp views; unlike the
 * received-text holder it has no label view.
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
 * 自由问答聊天适配器item 文本发送方
 */
public class FreeAsk_Detail_consavation_txt_send extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_userhead)
    public ImageView ivUserhead;
    @Bind(R.id.tv_chatcontent)
    public TextView tvChatcontent;
    @Bind(R.id.timestamp)
    public TextView timestamp;

    public FreeAsk_Detail_consavation_txt_send(View itemView) {
        super(itemView);
        // Populates the three @Bind fields from itemView as soon as the holder is built.
        ButterKnife.bind(this, itemView);
    }
}
