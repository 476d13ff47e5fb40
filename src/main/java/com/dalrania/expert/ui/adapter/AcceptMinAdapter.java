/*
 * RecyclerView adapter that shows a list of AcceptMineBean rows, each inflated from
 * item_accept_mine_listview. update swaps in a new list and addMore appends to the current one,
 * and both refresh every row. Binding fills in the time, the count and the HTML content of each
 * row. The first row also shows the dataTotal header, and only the last row shows the bottom
 * divider. Tapping a row opens AskDetailAty for that bean's question.
 */
package com.dalrania.expert.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.AcceptMineBean;
import com.dalrania.expert.ui.activity.AskDetailAty;

import java.util.List;

public class AcceptMinAdapter extends RecyclerView.Adapter<AcceptMinAdapter.Hold> {

    private Context context;
    private List<AcceptMineBean> items;
    private int type;

    public AcceptMinAdapter(Context context, List<AcceptMineBean> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list appear at the next refresh.
     */
    public void update(List<AcceptMineBean> item) {
        this.items = item;
        notifyDataSetChanged();
    }

    /**
     * Adds in place to the list held now, so an earlier list must be non-null and mutable. A full
     * refresh is also needed because the divider moves from the old last row to the new one.
     */
    public void addMore(List<AcceptMineBean> item) {
        items.addAll(items.size(), item);
        notifyDataSetChanged();
    }

    @Override
    public Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the item's root are not
        // applied against the RecyclerView.
        return new Hold(View.inflate(context, R.layout.item_accept_mine_listview, null));
    }

    @Override
    public void onBindViewHolder(Hold holder, int position) {
        holder.init(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    public class Hold extends RecyclerView.ViewHolder {

        public TextView totalCount;
        public TextView content;
        public TextView time;
        public TextView accepted;
        public LinearLayout totalCountLL;
        public View mBotViewLine;
        public ImageView moneyIcon;

        public Hold(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.accept_mine_item_content);
            moneyIcon= (ImageView) itemView.findViewById(R.id.moneyIcon);
            time = (TextView) itemView.findViewById(R.id.accept_mine_item_time);
            accepted = (TextView) itemView.findViewById(R.id.accept_mine_item_state);
            totalCount = (TextView) itemView.findViewById(R.id.totalCount);
            totalCountLL = (LinearLayout) itemView.findViewById(R.id.totalCountLL);
            mBotViewLine = itemView.findViewById(R.id.bottom_line_v);
        }

        public void init(final AcceptMineBean bean, int position) {
            // A null bean leaves the recycled row showing its earlier content.
            if (bean != null) {
                // Uses a fixed placeholder date when createTime is empty.
                if (!TextUtils.isEmpty(bean.createTime))
                    time.setText(bean.createTime);
                else time.setText("1910-01-01");
                accepted.setText(String.valueOf(bean.count));
                // Rewarded questions show the money icon and prefix the content with five &nbsp
                // sequences. Other content is HTML-escaped first, so any markup in it appears as
                // literal text.
                if (bean.awardScore>0) {
                    content.setText(Html.fromHtml("&nbsp&nbsp&nbsp&nbsp&nbsp" + bean.getShowContent()));
                    moneyIcon.setVisibility(View.VISIBLE);
                } else {
                    content.setText(Html.fromHtml(TextUtils.htmlEncode(bean.getOriginContent())));
                    moneyIcon.setVisibility(View.GONE);
                }
                // The listener is set again on each bind, so a recycled row opens the question of
                // the bean it now shows. The title is userName followed by a fixed suffix.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AskDetailAty.startAty(context, bean.questionID, bean.userName + "的提问", -1
                                , -1);
                    }
                });
                // Only position 0 shows the total header, and the else branch hides it again on
                // recycled rows.
                if (position == 0) {
                    totalCountLL.setVisibility(View.VISIBLE);
                    totalCount.setText(String.valueOf(bean.dataTotal));
                } else {
                    totalCountLL.setVisibility(View.GONE);
                }
                // For example, with 3 items only position 2 shows the line. INVISIBLE keeps the
                // line's space on the other rows.
                if (position == getItemCount() - 1) {
                    mBotViewLine.setVisibility(View.VISIBLE);
                } else {
                    mBotViewLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
