/*
 * Holds the tags the user has already chosen, at most maxCount of them, each shown with a clear
 * button. Adding past the limit does not add; it hands the current list to the IReachLimit
 * listener. Clearing a tag removes it, redraws all rows and reports the removed item to the same
 * listener. getTagIds and getTagNames give the chosen tags as comma-separated strings.
 */
package com.dalrania.expert.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.AreaTagItem;
import com.dalrania.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeAskHasChoiceAdapter extends RecyclerView.Adapter<FreeAskHasChoiceAdapter.ViewHolder> {

    private Context context;
    public ArrayList<AreaTagItem> beans = new ArrayList<>();
    /**
     * Upper limit on chosen tags; addItem refuses to add beyond it.
     */
    private int maxCount = 3;
    private IReachLimit reachLimitListener;

    public FreeAskHasChoiceAdapter(Context context) {
        this.context = context;
    }

    public void addItem(AreaTagItem item) {
        // Below the limit the tag is appended and only the new last row is inserted; at the limit
        // the listener gets the unchanged list, e.g. a fourth tag triggers callBack with the
        // existing three.
        if (beans.size() < maxCount) {
            beans.add(item);
            notifyItemInserted(beans.size() - 1);
        } else {
            if (reachLimitListener != null)
                reachLimitListener.callBack(beans);
        }
    }

    public void addAllItem(ArrayList<AreaTagItem> arrayList) {
        // Each item goes through addItem, so the limit holds and every item over the limit
        // triggers its own callBack.
        for (AreaTagItem item : arrayList) {
            addItem(item);
        }
    }

    public ArrayList<AreaTagItem> getTags() {
        return beans;
    }

    public String getTagIds() {
        StringBuilder sb = new StringBuilder();
        for (AreaTagItem th : beans)
            sb.append(th.tagId + ",");
        // Drops the trailing comma, so tag ids 4 and 9 become "4,9"; no tags give null rather than
        // an empty string.
        return TextUtils.isEmpty(sb.toString()) ? null : sb.deleteCharAt(sb.length() - 1).toString();
    }


    public String getTagNames() {
        StringBuilder sb = new StringBuilder();
        for (AreaTagItem th : beans)
            sb.append(th.tagName + ",");
        // Same joining as getTagIds, using tag names; an empty list gives null.
        return TextUtils.isEmpty(sb.toString()) ? null : sb.deleteCharAt(sb.length() - 1).toString();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AreaTagItem item = beans.get(position);
        holder.textView.setText(item.tagName);
        setItemMargins(holder.relativeLayout, position);
        // The clear button removes by the position captured at bind time.
        holder.clear.setOnClickListener(v -> removeItem(position, item, v));

    }

    final void removeItem(int position, AreaTagItem item, View v) {
        // Removes by index, then redraws every row so the positions captured in the clear-button
        // listeners are rebound, and only then tells the listener which item went.
        beans.remove(position);
        notifyDataSetChanged();
        if (reachLimitListener != null)
            reachLimitListener.delete(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_freeask_has_check, null));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView clear;
        public RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            clear = (ImageView) itemView.findViewById(R.id.clear);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
        }
    }

    private void setItemMargins(View view, int position) {
        // Same margin rule as the tag picker: no top margin for the first three rows and 12dp
        // above the rest. The cast requires the row's relativeLayout to sit inside a FrameLayout.
        FrameLayout.LayoutParams lytp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (position == 0 || position == 1 || position == 2) {
            lytp.setMargins(DensityUtils.dip2px(context, 5), 0, DensityUtils.dip2px(context, 5), 0);
        } else {
            lytp.setMargins(DensityUtils.dip2px(context, 5), DensityUtils.dip2px(context, 12), DensityUtils.dip2px(context, 5), 0);
        }
        view.setLayoutParams(lytp);
    }

    public void setReachLimit(IReachLimit listener) {
        this.reachLimitListener = listener;
    }

    /**
     * callBack receives the current chosen tags when an add is refused at the limit; delete
     * receives each tag removed with its clear button.
     */
    public interface IReachLimit {
        void callBack(List<AreaTagItem> datas);

        void delete(AreaTagItem item);
    }


}
