/*
 * Renders a question's detail page: each AskDetailBean's currentType picks a head, body or empty
 * row, and onBindViewHolder fills the matching holder from that bean. Rows live in datas, which
 * setDatas replaces as a whole before a full refresh. Taps on a body's content area or on an
 * image, and each body row's message count, go out through the optional ICallBack. Image taps are
 * wired only if the callback is already set when the row binds.
 */
package com.dalrania.expert.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.AskDetailBean;
import com.dalrania.expert.ui.holder.Ask_Detail_Body;
import com.dalrania.expert.ui.holder.Ask_Detail_Empty;
import com.dalrania.expert.ui.holder.Ask_Detail_Head;
import com.dalrania.expert.ui.widget.AspectRatioImageView;
import com.dalrania.library.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AskDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    int itemWidth;
    private ICallBack callBack;
    List<AskDetailBean> datas = new ArrayList<>();

    public AskDetailAdapter(Context context) {
        this.context = context;
        // Screen width minus a 40dp margin, split four ways; for example, if 40dp is 120 px on a
        // 1080 px screen, each width is (1080 - 120) / 4 = 240 px.
        itemWidth = (DensityUtils.getScreenW(context) - DensityUtils.dip2px(context, 40)) / 4;
    }

    public List<AskDetailBean> getAskDetailBeans() {
        return datas;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later edits to that list show
     * up after the next notify.
     */
    public void setDatas(List<AskDetailBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The type comes from the bean's currentType through getItemViewType: 0 is the head row, 1
        // is a body row, and any other value gets the empty layout.
        if (viewType == 0)
            holder = new Ask_Detail_Head(View.inflate(parent.getContext(), R.layout.item_freeask_detail_head, null));
        else if (viewType == 1)
            holder = new Ask_Detail_Body(View.inflate(parent.getContext(), R.layout.item_freeask_detail_body, null));
        else
            holder = new Ask_Detail_Empty(View.inflate(parent.getContext(), R.layout.item_freeask_detail_empty, null));
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AskDetailBean bean = datas.get(position);
        String amp;
        if (getItemViewType(position) == 0) {
            Ask_Detail_Head head = (Ask_Detail_Head) holder;
            // With a null head, nothing in the head holder is rebound.
            if (bean.head != null) {
                // A zero award score hides both the score text and its money icon; the visibility
                // check below then decides whether the number is written.
                head.awardScore.setVisibility(bean.head.awardScore == 0 ? View.GONE : View.VISIBLE);
                head.moneyIcon.setVisibility(bean.head.awardScore == 0 ? View.GONE : View.VISIBLE);
                if (head.awardScore.getVisibility() == View.VISIBLE) {
                    head.awardScore.setText(String.format("%d", bean.head.awardScore));
                }

                head.tag.setText(bean.head.tag);
                head.carName.setText(bean.head.carBrand);
                head.virLine.setVisibility(TextUtils.isEmpty(bean.head.carBrand) ? View.GONE : View.VISIBLE);
                head.time.setText(bean.head.time);
                // Pads the title with ideographic spaces (U+3000): four when the shown score has
                // one digit (e.g. 5), five for longer scores (e.g. 20), and two when no score
                // shows.
                if (head.awardScore.getVisibility() == View.VISIBLE)
                    amp = head.awardScore.length() == 1 ? "\u3000\u3000\u3000\u3000" : "\u3000\u3000\u3000\u3000\u3000";
                else
                    amp = "\u3000\u3000";
                head.title.setText(String.format("%s%s", amp, bean.head.title));
                // The appended-question block shows only when hasAppendAsk is true; otherwise it
                // is hidden and its text is left as it was.
                if (bean.head.hasAppendAsk) {
                    head.updateAskContain.setVisibility(View.VISIBLE);
                    head.appendContent.setText(bean.head.appendAskText);
                } else
                    head.updateAskContain.setVisibility(View.GONE);
                bindImage(head.ratioImageView, bean.head.img);

            }
        } else if (getItemViewType(position) == 1) {
            Ask_Detail_Body body = (Ask_Detail_Body) holder;
            // The row at position 1 shows middleLine1 instead of contentLine; every later body row
            // does the reverse.
            if (position == 1) {
                body.middleLine1.setVisibility(View.VISIBLE);
                body.contentLine.setVisibility(View.GONE);
            } else {
                body.middleLine1.setVisibility(View.GONE);
                body.contentLine.setVisibility(View.VISIBLE);
            }
            body.like.setText(String.format("已赞%d", bean.applaudCount));
            // The like count is still formatted when it is zero, but the view is then hidden.
            body.like.setVisibility(bean.applaudCount == 0 ? View.GONE : View.VISIBLE);

            body.countLayout.setVisibility(bean.hasFirstItem ? View.VISIBLE : View.GONE);
            body.replyCount.setText(bean.messageCount);
            // Runs on every body bind, so the callback may receive the same messageCount many
            // times while scrolling.
            if (callBack != null) {
                callBack.onSetExpertCount(bean.messageCount);
            }


            // With no avatar URL, the bundled expert icon is loaded directly; otherwise that icon
            // is the placeholder and the error image.
            if (TextUtils.isEmpty(bean.headIcon))
                Picasso.with(context).load(R.mipmap.ic_expert).into(body.head);
            else
                Picasso.with(context).load(bean.headIcon).placeholder(R.mipmap.ic_expert).error(R.mipmap.ic_expert).into(body.head);
            body.nickName.setText(bean.nickName);
            body.adoptflag.setVisibility(bean.hasAdopt ? View.VISIBLE : View.GONE);
            body.rating.setVisibility(bean.authenticate ? View.VISIBLE : View.GONE);
            body.rating.setText(bean.rating);
            body.time.setText(bean.time);


            bindImage(body.contentIv, bean.img);
            // The main content view is hidden both when mainContent is null and when its text is
            // empty.
            if (bean.mainContent != null) {
                body.appendContent.setVisibility(TextUtils.isEmpty(bean.mainContent.content) ? View.GONE : View.VISIBLE);
                body.appendContent.setText(bean.mainContent.content);
            } else {
                body.appendContent.setVisibility(View.GONE);
            }
            // Each follow-up line is shown only when its sub-content exists; showType true picks
            // the follow-up-question label and color, false the follow-up-answer ones.
            body.appendAskText.setVisibility(bean.subContentOne == null ? View.GONE : View.VISIBLE);
            if (body.appendAskText.getVisibility() == View.VISIBLE) {
                String prefix = bean.subContentOne.showType ? "追问：%s" : "追答：%s";
                int color = bean.subContentOne.showType ? Color.parseColor("#00A1E9") : Color.parseColor("#FD6347");
                body.appendAskText.setText(String.format(prefix, bean.subContentOne.content));
                // Rebuilds the text as a plain string so a color span can cover the
                // three-character label plus colon, positions 0 to 3, before the content.
                SpannableStringBuilder ssb = new SpannableStringBuilder(body.appendAskText.getText().toString());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                ssb.setSpan(foregroundColorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                body.appendAskText.setText(ssb);
            }
            body.appendReplyText.setVisibility(bean.subContentSecond == null ? View.GONE : View.VISIBLE);
            if (body.appendReplyText.getVisibility() == View.VISIBLE) {
                String prefix = bean.subContentSecond.showType ? "追问：%s" : "追答：%s";
                int color = bean.subContentSecond.showType ? Color.parseColor("#00A1E9") : Color.parseColor("#FD6347");
                body.appendReplyText.setText(String.format(prefix, bean.subContentSecond.content));
                SpannableStringBuilder ssb = new SpannableStringBuilder(body.appendReplyText.getText().toString());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                ssb.setSpan(foregroundColorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                body.appendReplyText.setText(ssb);
            }
            // The conversation box is hidden only when both sub-contents are null.
            body.conversationContain.setVisibility(bean.subContentOne == null && bean.subContentSecond == null ? View.GONE : View.VISIBLE);
            // More than two conversation entries, e.g. 3, shows the total-count layout and its
            // divider; 2 or fewer hides them.
            boolean canContuine = bean.conservationCount > 2;

            if (body.conversationContain.getVisibility() == View.VISIBLE) {
                body.conservationCount.setText(String.format("%d", bean.conservationCount));
                body.messageTotalLayout.setVisibility(canContuine ?
                        View.VISIBLE : View.GONE);
                body.totalLayoutLine.setVisibility(canContuine ?
                        View.VISIBLE : View.GONE);
            }
            body.contentLayout.setOnClickListener(v -> handleItemClick(bean, v));

            // Only the last row in the list shows standLayout.
            boolean isStandLay = position == getItemCount() - 1;
            body.standLayout.setVisibility(isStandLay ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Forwards the tapped body bean to the callback; the view is not used.
     */
    void handleItemClick(AskDetailBean bean, View v) {

        if (callBack != null) {
            callBack.itemClick(bean);
        }
    }

    private void bindImage(AspectRatioImageView view, List<String> imgs) {
        // Only the first image in the list is shown; a null list or an empty first URL hides the
        // view and skips loading.
        String img = imgs == null ? null : (TextUtils.isEmpty(imgs.get(0)) ? null : imgs.get(0));
        view.setVisibility(img == null ? View.GONE : View.VISIBLE);
        if (img == null) {
            return;
        }
        Picasso.with(context).load(img).placeholder(R.mipmap.image_error).error(R.mipmap.image_error).into(view);
        // The tap listener is attached only if a callback exists at bind time.
        if (callBack != null) {
            view.setOnClickListener(v -> onImgClick(img, v));
        }

    }

    /**
     * Reached only through listeners that bindImage attached while callBack was non-null.
     */
    void onImgClick(String url, View v) {
        callBack.onStartImgDetail(v, url);
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).currentType;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Events the host screen receives: a body row tapped, a body row's message count, and an image
     * tapped with its view and URL.
     */
    public interface ICallBack {
        void itemClick(AskDetailBean bean);

        void onSetExpertCount(String count);

        void onStartImgDetail(View view, String img);
    }


    /**
     * 找到专家回复
     */
    public int findCurrentExpertExist(int expertId) {
        // Returns the position of the first bean whose expertId matches, found with indexOf, or -1
        // when no row has that expert.
        for (AskDetailBean bean : datas) {
            if (bean.expertId == expertId)
                return datas.indexOf(bean);
        }
        return -1;
    }
}
