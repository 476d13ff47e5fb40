/*
 * A RecyclerView holder for a detail body row that exposes 24 widgets of the row's layout as
 * public fields. Its constructor calls ButterKnife.bind, which fills every @Bind field from the
 * item view. Code elsewhere then reads and writes these widgets directly.
 */
package com.dalrania.expert.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.widget.AspectRatioImageView;
import com.dalrania.library.widgets.CircleImageView;

/**
 * The fields are public and non-final so that the binder can assign them and adapter code can
 * reach them without getters.
 */
public class Ask_Detail_Body extends RecyclerView.ViewHolder{
    @Bind(R.id.head)
    public CircleImageView head;
    @Bind(R.id.nickName)
    public TextView nickName;
    @Bind(R.id.isAuth)
    public ImageView isAuth;
    @Bind(R.id.rating)
    public TextView rating;
    @Bind(R.id.textContain)
    public LinearLayout textContain;
    @Bind(R.id.adoptflag)
    public ImageView adoptflag;
    @Bind(R.id.appendContent)
    public TextView appendContent;
    @Bind(R.id.contentIv)
    public AspectRatioImageView contentIv;
    @Bind(R.id.appendAskText)
    public TextView appendAskText;
    @Bind(R.id.appendReplyText)
    public TextView appendReplyText;
    @Bind(R.id.totalLayoutLine)
    public View totalLayoutLine;
    @Bind(R.id.conservationCount)
    public TextView conservationCount;
    @Bind(R.id.messageTotalLayout)
    public LinearLayout messageTotalLayout;
    @Bind(R.id.conversationContain)
    public LinearLayout conversationContain;
    @Bind(R.id.time)
    public TextView time;
    @Bind(R.id.itemLayout)
    public LinearLayout itemLayout;
    @Bind(R.id.contentLayout)
    public FrameLayout contentLayout;
    @Bind(R.id.standLayout)
    public LinearLayout standLayout;
    @Bind(R.id.replyCount)
    public TextView replyCount;
    @Bind(R.id.countLayout)
    public LinearLayout countLayout;
    @Bind(R.id.contentLine)
    public View contentLine;
    @Bind(R.id.like)
    public TextView like;
    @Bind(R.id.middle_line)
    public TextView middleLine;
    @Bind(R.id.middle_line1)
    public TextView middleLine1;

    /**
     * super must run first so itemView is set. bind then fills all 24 fields and throws if any id
     * is missing from the layout or holds a widget of a different type.
     */
    public Ask_Detail_Body(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

}
