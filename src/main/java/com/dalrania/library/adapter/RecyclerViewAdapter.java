/*
 * RecyclerView adapter that shows one row layout over the list mDatas. onCreateViewHolder inflates
 * a row and wraps it in ViewHolderHelper. It wires item, long and child clicks once per holder, to
 * listeners read at click time. onBindViewHolder hands the model at each position to fillData. The
 * data methods change mDatas and send the matching notify call, so changes made elsewhere must be
 * followed by a notify of their own.
 */
package com.dalrania.library.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout RecyclerView adapter over a list of models. Subclasses bind rows in fillData and
 * register clickable children in setItemChildListener.
 */
public abstract class RecyclerViewAdapter<M> extends RecyclerView.Adapter<ViewHolderHelper> {

    protected Context mContext;
    /**
     * Never null, since setDatas turns null into an empty list.
     */
    protected List<M> mDatas = new ArrayList<>();
    /**
     * Passed as the parent to every click callback and to each ViewHolderHelper.
     */
    private final RecyclerView mRecyclerView;
    private final int mItemLayoutId;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnRVItemClickListener mOnRVItemClickListener;
    private OnRVItemLongClickListener mOnRVItemLongClickListener;

    public RecyclerViewAdapter(RecyclerView recyclerView, @LayoutRes int itemLayoutId) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
        final ViewHolderHelper helper = new ViewHolderHelper(mRecyclerView, itemView);
        // Forwards to the field at click time, so a listener set after rows exist still receives
        // their clicks.
        helper.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(parent, childView, position);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind, so a row moved by insertions or
                // removals reports where it is now. While the row is being removed the position is
                // NO_POSITION and the call is skipped.
                int position = helper.getAdapterPosition();
                if (mOnRVItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = helper.getAdapterPosition();
                // With no listener this returns false, so the long press is not consumed and the
                // view's default handling goes on.
                return mOnRVItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnRVItemLongClickListener.onRVItemLongClick(mRecyclerView, v, position);
            }
        });
        // Runs once per holder, not per bind, so reused rows do not register their child listeners
        // again.
        setItemChildListener(helper);
        return helper;
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper helper, int position) {
        fillData(helper, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract void fillData(ViewHolderHelper helper, int position, M model);

    /**
     * Called once for each new row holder; override to register clickable children.
     */
    protected void setItemChildListener(ViewHolderHelper helper) {
    }

    public M getItem(int position) {
        return mDatas.get(position);
    }

    public List<M> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the rows; null means no rows.
     */
    public void setDatas(List<M> datas) {
        // The given list itself is kept, so later edits the caller makes to it change the rows
        // without a notify.
        mDatas = datas != null ? datas : new ArrayList<M>();
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the current ones.
     */
    public void addMoreDatas(List<M> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Example: 10 rows plus 5 new ones sends notifyItemRangeInserted(10, 5). A null or
            // empty list changes and notifies nothing.
            int start = mDatas.size();
            mDatas.addAll(datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public void removeItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException before any notify is sent.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // Empties the current list in place, which includes a list handed in through setDatas.
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnRVItemClickListener(OnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnRVItemLongClickListener(OnRVItemLongClickListener listener) {
        mOnRVItemLongClickListener = listener;
    }
}
