/*
 * Fills each "ask me" row with the question, answer, asker's avatar, nickname, time, gender icon
 * and read badge, taking each value from an AskMeBean.
 */
package com.dalrania.expert.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.AskMeBean;
import com.dalrania.library.adapter.RecyclerViewAdapter;
import com.dalrania.library.adapter.ViewHolderHelper;
import com.dalrania.library.view.badgeView.BadgeTextView;

/**
 * 关注/ask me Adapter
 */
public class FollowMeAdapter extends RecyclerViewAdapter<AskMeBean> {

    public FollowMeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_askme);
    }

    @Override
    protected void fillData(ViewHolderHelper viewHolder, int position, AskMeBean model) {
        // The money block hides for a zero award score, and the answer block hides when there is
        // no answer text.
        viewHolder.setVisibility(R.id.moneyLayout, model.awardScore == 0 ? View.GONE : View.VISIBLE);
        viewHolder.setVisibility(R.id.answerLayout, TextUtils.isEmpty(model.answerContent) ? View.GONE : View.VISIBLE);
        viewHolder.setText(R.id.score, model.awardScore + "");
        String second = "";
        // Pads the question text with ideographic spaces when a score shows: three for up to two
        // digits (e.g. 50), four for more (e.g. 100), none when the score is 0.
        if (model.awardScore != 0) {
            int length = String.valueOf(model.awardScore).length();
            second = length > 2 ? "\u3000\u3000\u3000\u3000" : "\u3000\u3000\u3000";
        }

        // Only isRead == 1 shows the circle badge; any other value hides it.
        if (model.isRead == 1) {
            ((BadgeTextView) viewHolder.getView(R.id.badge)).showCirclePointBadge();
        } else {
            ((BadgeTextView) viewHolder.getView(R.id.badge)).hiddenBadge();
        }

        viewHolder.setText(R.id.content, String.format("%s%s", second, model.questionContent));
        viewHolder.setText(R.id.append, model.answerContent);
        viewHolder.setText(R.id.nickName, model.nickName);
        viewHolder.setText(R.id.time, model.createTime);
        Glide.with(mContext)
                .load(model.avatarUrl)
                .placeholder(R.mipmap.ic_my_head_image)
                .error(R.mipmap.ic_my_head_image)
                .crossFade()
                .into(viewHolder.getIamgeView(R.id.head));
        // Gender 1 picks the male icon and 2 the female icon; any other value passes resource id
        // 0.
        int resId = 0;
        if (model.gender == 1) {
            resId = R.mipmap.male;
        } else if (model.gender == 2) {
            resId = R.mipmap.femal;
        }
        viewHolder.setImageResource(R.id.gender, resId);
    }


}
