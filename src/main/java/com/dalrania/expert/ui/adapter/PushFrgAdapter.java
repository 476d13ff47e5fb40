/*
 * Binds OnLinePushBean rows into the same item_wating_ask layout as WaitAskAdapter and
 * HighScoreAdapter, with three differences. The summary header is always hidden, the brand slot
 * and its tag line use stdName, and a read-state badge is set on every row. Only rightNowAnswer is
 * registered for child clicks; contentLayout is not, unlike in those two adapters.
 */
package com.dalrania.expert.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.OnLinePushBean;
import com.dalrania.library.adapter.RecyclerViewAdapter;
import com.dalrania.library.adapter.ViewHolderHelper;
import com.dalrania.library.view.badgeView.BadgeTextView;

public class PushFrgAdapter extends RecyclerViewAdapter<OnLinePushBean> {

    public PushFrgAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_wating_ask);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, OnLinePushBean model) {
        helper.setVisibility(R.id.totalLayout , View.GONE);
        helper.setVisibility(R.id.moneyLayout  , model.awardScore != 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.commonCount  , model.msgCount + "");
        helper.setText(R.id.score  , model.awardScore + "");

        // The indent appears only when awardScore is nonzero, matching moneyLayout. It is three
        // full-width spaces for a score of up to two characters and four beyond that, so 8 gets
        // three and 300 gets four.
        String quote = "";
        if(model.awardScore   != 0 ) {
            quote = String.valueOf(model.awardScore).length() > 2 ? "　　　　" : "　　　";
        }
        // 推送，小圆点
        if(model.isRead == 1 ){
            ((BadgeTextView)helper.getView(R.id.badge)).showCirclePointBadge();
        }else{
            ((BadgeTextView)helper.getView(R.id.badge)).hiddenBadge();
        }

        helper.setText(R.id.content    ,quote + model.questionContent);
        helper.setText(R.id.tag    , model.tagName);
        helper.setText(R.id.brand    , model.stdName);
        helper.setText(R.id.nickName    , model.nickName);

        // The tag line shows only when stdName is non-empty, the same field written into the brand
        // view.
        helper.setVisibility(R.id.tagLine  , !TextUtils.isEmpty(model.stdName) ? View.VISIBLE: View.GONE );
        helper.setText(R.id.time    , model.createTime);
        Glide.with(mContext).load(model.avatarUrl).placeholder(R.mipmap.ic_my_head_image).error(R.mipmap.ic_my_head_image).crossFade().into(helper.getIamgeView(R.id.head));

        // Gender 1 and 2 map to icons; any other value passes 0 to setImageResource.
        int draw  = 0  ;
        if(model.gender == 1){
            draw  =  R.mipmap.male ;
        }else if (model.gender == 2){
            draw = R.mipmap.femal ;
        }
        helper.setImageResource(R.id.gender , draw );

    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
        // 立即解答
        helper.setItemChildClickListener(R.id.rightNowAnswer);
    }
}
