/*
 * A RecyclerView holder for a received image message that exposes the avatar, the ChatImageView
 * picture and the timestamp.
 */
package com.dalrania.expert.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.widget.ChatImageView;

public class FreeAsk_Detail_consavation_img_reveiver extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_userhead)
    public ImageView ivUserhead;
    @Bind(R.id.iv_sendPicture)
    public ChatImageView ivSendPicture;
    @Bind(R.id.timestamp)
    public TextView timestamp;

    /**
     * Binding runs in the constructor, so a layout that lacks any of the three ids fails when the
     * holder is created.
     */
    public FreeAsk_Detail_consavation_img_reveiver(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
