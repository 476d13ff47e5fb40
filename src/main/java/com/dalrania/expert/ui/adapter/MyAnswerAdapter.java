/*
 * Plain RecyclerView adapter listing MyAnswerBean answers. onBindViewHolder hands each bean and
 * its position to Hold.init, which fills the row, sets its click target and uses the position for
 * first-row and last-row decoration. The caller owns the list and shares it: update swaps the
 * reference, and addMore appends to whichever list is current.
 */
package com.dalrania.expert.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.MyAnswerBean;
import com.dalrania.expert.ui.activity.AskDetailAty;

import java.util.List;

public class MyAnswerAdapter extends RecyclerView.Adapter<MyAnswerAdapter.Hold> {

    private Context context;
    private List<MyAnswerBean> items;
    private int layoutId;

    public MyAnswerAdapter(Context context, List<MyAnswerBean> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public Hold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params from XML are lost; init sets a
        // MATCH_PARENT width on each bind to make up for that.
        View root = View.inflate(context, R.layout.item_my_answer_listview, null);
        return new Hold(root);
    }

    @Override
    public void onBindViewHolder(Hold holder, int position) {
        holder.init(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void update(List<MyAnswerBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addMore(List<MyAnswerBean> more) {
        // Appends in place to the current list, so the caller's list changes too. items must be
        // non-null and modifiable here, unlike in getItemCount, which tolerates null.
        items.addAll(items.size(), more);
        notifyDataSetChanged();
    }

    public class Hold extends RecyclerView.ViewHolder {
        public TextView content;
        public ImageView moneyIcon;
        public TextView time;
        public TextView state;
        public TextView totalCount;
        public LinearLayout totalCountLL;
        public View mBotViewLine;
        public TextView answerCount; // 追问次数

        public Hold(View convertView) {
            super(convertView);
            content = (TextView) convertView.findViewById(R.id.my_answer_item_content);
            moneyIcon = (ImageView) convertView.findViewById(R.id.moneyIcon);
            time = (TextView) convertView.findViewById(R.id.my_answer_item_time);
            state = (TextView) convertView.findViewById(R.id.my_answer_item_state);
            totalCount = (TextView) convertView.findViewById(R.id.totalCount);
            totalCountLL = (LinearLayout) convertView.findViewById(R.id.totalCountLL);
            mBotViewLine = convertView.findViewById(R.id.bottom_line_v);
            answerCount = (TextView) convertView.findViewById(R.id.answerCount); // 追问次数
        }

        public void init(final MyAnswerBean bean, int position) {
            // Rewarded answers (awardScore above 0) show getShowContent after a run of
            // non-breaking-space entities, with moneyIcon shown. All others show getOriginContent
            // HTML-escaped first, so text such as <b> displays literally instead of being parsed.
            if (bean.awardScore > 0) {
                content.setText(Html.fromHtml("&nbsp&nbsp&nbsp&nbsp&nbsp " + bean.getShowContent()));
                moneyIcon.setVisibility(View.VISIBLE);
            } else {
                content.setText(Html.fromHtml(TextUtils.htmlEncode(bean.getOriginContent())));
                moneyIcon.setVisibility(View.GONE);
            }
            time.setText(bean.createTime);
            answerCount.setText(String.format("%d", bean.answerCount));
            // A reported answer shows 已违规 with the state view selected, whatever isResolve holds.
            // Otherwise the text follows isResolve, and the view is enabled only while the answer
            // is unresolved.
            if (bean.isReport) {
                state.setSelected(true);
                state.setText("已违规");
            } else {
                state.setSelected(false);
                if (bean.isResolve) {
                    state.setText("已解决");
                    state.setEnabled(false);
                } else {
                    state.setText("待解决");
                    state.setEnabled(true);
                }
            }

            itemView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A new listener is made on each bind and captures this row's bean, so the detail
            // screen opens for the question currently shown, titled with the user name plus 的提问.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AskDetailAty.startAty(context, bean.questionID, bean.userName + "的提问", -1, -1);
                }
            });

            // The total count header takes the first row's dataTotal, so it shows the figure
            // carried by whichever bean sits at position 0.
            if (position == 0) {
                totalCountLL.setVisibility(View.VISIBLE);
                totalCount.setText(String.valueOf(bean.dataTotal));
            } else {
                totalCountLL.setVisibility(View.GONE);
            }
            // Only the last row shows the bottom line: with 3 items, position 2 shows it, while
            // positions 0 and 1 use INVISIBLE, which still keeps its space.
            if (position == getItemCount() - 1) {
                mBotViewLine.setVisibility(View.VISIBLE);
            } else {
                mBotViewLine.setVisibility(View.INVISIBLE);
            }
        }
    }
}
