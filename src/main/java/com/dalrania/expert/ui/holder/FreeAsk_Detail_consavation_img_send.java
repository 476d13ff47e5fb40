/*
 * A RecyclerView holder for a sent image message. It holds the same three widgets as the received
 * holder plus a loading indicator view.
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
import com.wang.avi.AVLoadingIndicatorView;

public class FreeAsk_Detail_consavation_img_send extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_userhead)
    public ImageView ivUserhead;
    @Bind(R.id.iv_sendPicture)
    public ChatImageView ivSendPicture;
    @Bind(R.id.timestamp)
    public TextView timestamp;
    @Bind(R.id.loadingView)
    public AVLoadingIndicatorView loadingView;

    /**
     * The constructor binds all four fields from itemView and fails at once if the layout lacks
     * any of their ids.
     */
    public FreeAsk_Detail_consavation_img_send(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
