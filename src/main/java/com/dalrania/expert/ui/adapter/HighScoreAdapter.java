/*
 * Binds HighScoreAskBean rows into the shared item_wating_ask layout through the library
 * RecyclerViewAdapter. fillData writes every field of one row from its bean, and
 * setItemChildListener registers the two child views whose clicks the base adapter reports. The
 * summary header appears only on beans flagged isFirst and, unlike WaitAskAdapter, shows
 * rewardMultiple between two fixed captions.
 */
package com.dalrania.expert.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.HighScoreAskBean;
import com.dalrania.library.adapter.RecyclerViewAdapter;
import com.dalrania.library.adapter.ViewHolderHelper;

public class HighScoreAdapter extends RecyclerViewAdapter<HighScoreAskBean> {

    public HighScoreAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_wating_ask);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, HighScoreAskBean model) {

        // The captions are set on every bind, not just for the first row, so the header reads the
        // same whenever isFirst shows it.
        helper.setText(R.id.totalCountDes1 , "急需专家帮助，采纳后对应职称的");
        helper.setText(R.id.totalCountDes2, "倍收益");


        helper.setVisibility(R.id.totalLayout , model.isFirst ? View.VISIBLE : View.GONE);
        helper.setVisibility(R.id.moneyLayout  , model.awardScore != 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.totalCount, model.rewardMultiple + "");
        helper.setText(R.id.commonCount  , model.msgCount + "");
        helper.setText(R.id.score  , model.awardScore + "");

        // The indent appears only when awardScore is nonzero, the same test that shows
        // moneyLayout. It is three full-width spaces when the score has up to two characters and
        // four when it has more, so 50 gets three and 120 gets four.
        String quote  =  "" ;
        if(model.awardScore   != 0 ){
            quote = String.valueOf(model.awardScore).length() > 2 ?  "　　　　" : "　　　" ;
        }
        helper.setText(R.id.content    ,quote + model.questionContent);

        helper.setText(R.id.tag    , model.tagName);
        helper.setText(R.id.brand    , model.brandName);
        helper.setText(R.id.nickName    , model.nickName);

        helper.setVisibility(R.id.tagLine  , !TextUtils.isEmpty(model.brandName) ? View.VISIBLE: View.GONE );
        helper.setText(R.id.time    , model.createTime);

        Glide.with(mContext).load(model.avatarUrl).placeholder(R.mipmap.ic_my_head_image).error(R.mipmap.ic_my_head_image).crossFade().into(helper.getIamgeView(R.id.head));

        // Gender 1 and 2 pick an icon; any other value keeps 0, which is not a resource id, and
        // that 0 is still passed to setImageResource.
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
        // 详情
        helper.setItemChildClickListener(R.id.contentLayout);

    }
}
