/*
 * Shows a list of area tags the user can pick one from. Current holds the index of the single
 * active tag, and setCurrentChoice keeps it in step with each bean's isActivate flag, redrawing
 * the old and new rows. Taps only report to the listener; the caller decides whether to select,
 * and refreshData or deleteItem change the list.
 */
package com.dalrania.expert.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.AreaTagItem;
import com.dalrania.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答标签
 */

public class FreeAskChoiceAdapter extends RecyclerView.Adapter<FreeAskChoiceAdapter.ViewHolder> {

    private Context context;

    /**
     * Index of the active tag in beans, or -1 when nothing is selected.
     */
    public int Current = -1;
    public List<AreaTagItem> beans = new ArrayList<>();
    private ViewItemClickListener itemClickListener;

    public FreeAskChoiceAdapter(Context context, List<AreaTagItem> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AreaTagItem item = beans.get(position);
        setItemMargins(holder.textView, position);
        holder.textView.setText(item.tagName);
        // The listener captures the position from bind time, and the tap reports that position
        // with its item.
        holder.textView.setOnClickListener(v -> dispatchItemClick(position, item, v));
    }

    final void dispatchItemClick(int position, AreaTagItem item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position, item);
        }
    }

    private void setItemMargins(View view, int position) {
        RelativeLayout.LayoutParams lytp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The first three rows get only 5dp side margins; later rows also get a 12dp top margin.
        // The cast requires the text view's parent to be a RelativeLayout.
        if (position == 0 || position == 1 || position == 2) {
            lytp.setMargins(DensityUtils.dip2px(context, 5), 0, DensityUtils.dip2px(context, 5), 0);
        } else {
            lytp.setMargins(DensityUtils.dip2px(context, 5), DensityUtils.dip2px(context, 12), DensityUtils.dip2px(context, 5), 0);
        }
        view.setLayoutParams(lytp);
    }

    public AreaTagItem getBean(int position) {
        return beans.get(position);
    }

    public AreaTagItem getCurrentBean() {
        // Returns null when nothing is selected; otherwise the bean at Current.
        return Current == -1 ? null : beans.get(Current);
    }

    /**
     * 选中
     */
    public void setCurrentChoice(int index) {
        // Out-of-range indexes, including negatives, are ignored and the selection stays as it
        // was.
        if (index < 0 || index >= beans.size()) {
            return;
        }
        // Clears the previous choice first, so at most one bean has isActivate 1 through this
        // method; both rows are redrawn.
        if (Current != -1) {
            beans.get(Current).isActivate = 0;
            notifyItemChanged(Current);
        }
        beans.get(index).isActivate = 1;
        Current = index;
        notifyItemChanged(index);
    }

    public int getCurrent() {
        return Current;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_freeask_check, null));
    }

    public void setViewItemClickListener(ViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public int getSelectItemTagId() {
        // Finds the tag by its isActivate flag rather than Current, returning the first active
        // tag's id or -1.
        for (AreaTagItem s : beans) {
            if (s.isActivate == 1) {
                return s.tagId;
            }
        }
        return -1;
    }

    public List<AreaTagItem> getDatas() {
        return beans;
    }

    public void deleteItem(AreaTagItem item) {
        // Finds the item with indexOf, so matching follows AreaTagItem's equals, removes it at
        // that index, and redraws every row.
        int index = beans.indexOf(item);
        beans.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the caller's list itself; Current is left unchanged.
     */
    public void refreshData(List<AreaTagItem> data) {
        beans = data;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RelativeLayout relativelayout;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            relativelayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout);
        }
    }

    public interface ViewItemClickListener {
        public void onItemClick(View view, int position, AreaTagItem item);
    }
}
