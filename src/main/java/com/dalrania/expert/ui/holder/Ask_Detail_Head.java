/*
 * A RecyclerView holder for a detail header row. Its constructor binds ten public widget fields,
 * including a title, an award score and a ratio image, from the item view.
 */
package com.dalrania.expert.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.widget.AspectRatioImageView;

public class Ask_Detail_Head extends RecyclerView.ViewHolder{
    @Bind(R.id.title)
    public TextView title;
    @Bind(R.id.moneyIcon)
    public ImageView moneyIcon;
    @Bind(R.id.awardScore)
    public TextView awardScore;
    @Bind(R.id.headIv)
    public AspectRatioImageView ratioImageView;
    @Bind(R.id.tag)
    public TextView tag;
    @Bind(R.id.virLine)
    public TextView virLine;
    @Bind(R.id.carName)
    public TextView carName;
    @Bind(R.id.time)
    public TextView time;
    @Bind(R.id.appendContent)
    public TextView appendContent;
    @Bind(R.id.updateAskContain)
    public LinearLayout updateAskContain;

    /**
     * ButterKnife.bind runs right after super and throws if any of the ten ids is absent or holds
     * the wrong widget type.
     */
    public Ask_Detail_Head(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
