/*
 * Holds the views of one received text message row in the free-ask chat list: an avatar, the
 * message text, a timestamp and a label widget.
 */
package com.dalrania.expert.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.library.widgets.LabelView_New;

/**
 * 自由问答聊天适配器item 文本接收方
 */
public class FreeAsk_Detail_consavation_txt_reveiver extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_userhead)
    public ImageView ivUserhead;
    @Bind(R.id.tv_chatcontent)
    public TextView tvChatcontent;
    @Bind(R.id.timestamp)
    public TextView timestamp;
    @Bind(R.id.labelView)
    public LabelView_New labelView_new;

    public FreeAsk_Detail_consavation_txt_reveiver(View itemView) {
        super(itemView);
        // Binding in the constructor fills all four public fields before anyone can read them;
        // ButterKnife resolves them through the matching ViewBinder class.
        ButterKnife.bind(this, itemView);
    }
}
