/*
 * Binds LikeMeBean rows into the item_likeme layout via the library RecyclerViewAdapter. Its
 * fillData is called for each row to write the bean's texts, badge and avatar into the recycled
 * view.
 */
package com.dalrania.expert.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.LikeMeBean;
import com.dalrania.library.adapter.RecyclerViewAdapter;
import com.dalrania.library.adapter.ViewHolderHelper;
import com.dalrania.library.view.badgeView.BadgeTextView;

public class LikeMeAdapter extends RecyclerViewAdapter<LikeMeBean> {

    public LikeMeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_likeme);
    }

    /**
     * Each setting covers both branches, so a recycled row drops the previous bean's state. The
     * question block hides when questionContent is null or empty, and the badge dot shows only
     * when isRead equals 1, hiding for any other value. The score is string-concatenated, so 0
     * still prints as 0.
     */
    @Override
    protected void fillData(ViewHolderHelper helper, int position, LikeMeBean model) {
        // 附带内容是否显示
        helper.setVisibility(R.id.answerLayout  , !TextUtils.isEmpty(model.questionContent) ? View.VISIBLE : View.GONE );
        // 分值
        helper.setText(R.id.score , model.awardScore + "");

        // 推送，小圆点
        if(model.isRead == 1 ){
            ((BadgeTextView)helper.getView(R.id.badge)).showCirclePointBadge();
        }else{
            ((BadgeTextView)helper.getView(R.id.badge)).hiddenBadge();
        }

        // 内容
        helper.setText(R.id.content  , model.answerContent);

        // 附带个人提问内容
        helper.setText(R.id.append   , model.questionContent);
        // 喜欢的人昵称
        helper.setText(R.id.nickName   , model.nickName);
        // 喜欢的人头像
        Glide.with(mContext).load(model.avatarUrl).placeholder(R.mipmap.ic_my_head_image).error(R.mipmap.ic_my_head_image).crossFade().into(helper.getIamgeView(R.id.head));
        // 日期
        helper.setText(R.id.time,  model.createTime);
    }
}
