/*
 * Binds SystemNotifyBean messages into item_system_notify rows, choosing the badge style, time
 * text and icon by msgType. Type 0 gets a dot badge and createTime. Type 1 gets a count badge,
 * adjusted margins and a fixed caption.
 */
package com.dalrania.expert.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.SystemNotifyBean;
import com.dalrania.library.adapter.RecyclerViewAdapter;
import com.dalrania.library.adapter.ViewHolderHelper;
import com.dalrania.library.view.badgeView.BadgeTextView;
import com.dalrania.library.utils.DensityUtils;

public class SystemNotifyAdapter extends RecyclerViewAdapter<SystemNotifyBean> {

    public SystemNotifyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_system_notify);

    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, SystemNotifyBean model) {
        // 文本内容
        helper.setText(R.id.content, model.msgContent);
        // Only msgType 0 and 1 are handled. Any other value sets neither badge nor time, so a
        // recycled row keeps what the last bean left, while the icon below still becomes ic_like.
        switch (model.msgType) {
            case 0:
                if (model.isRead == 1) {
                    ((BadgeTextView) helper.getView(R.id.badge)).showCirclePointBadge();
                } else {
                    ((BadgeTextView) helper.getView(R.id.badge)).hiddenBadge();
                }

                helper.setText(R.id.time, model.createTime);
                break;
            case 1:
                if (model.applaudCount > 0) {
                    ((BadgeTextView) helper.getView(R.id.badge)).showTextBadge("" + model.applaudCount);
                } else {
                    ((BadgeTextView) helper.getView(R.id.badge)).hiddenBadge();
                }
                // The right margin depends on the badge: 27dp with a count and 28dp without, while
                // the left margin is always 14dp. All values are converted with dip2px for the
                // device density.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) helper.getView(R.id.badge).getLayoutParams();
                lp.setMargins(DensityUtils.dip2px(mContext, 14.0F), 0, model.applaudCount > 0 ? DensityUtils.dip2px(mContext, 27.0F) : DensityUtils.dip2px(mContext, 28.0F), 0);
                helper.getView(R.id.badge).setLayoutParams(lp);

                helper.setText(R.id.time, "查看赞过我的人");
                break;
        }
        helper.setImageResource(R.id.icon, model.msgType == 0 ? R.mipmap.ic_notify : R.mipmap.ic_like);
    }
}
