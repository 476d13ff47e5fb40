/*
 * Holder for one RecyclerView row. It caches child views by id in a SparseArray, so repeated binds
 * do not search the row's view tree again, and it offers chainable setters for text, colour,
 * visibility and images. Children marked with setItemChildClickListener send their clicks to the
 * holder itself. The holder adds the current adapter position and passes the click to the listener
 * the adapter installed.
 */
package com.dalrania.library.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder that caches child views by id and routes registered child clicks to the adapter's
 * OnItemChildClickListener with the row's current position.
 */
public class ViewHolderHelper extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Keyed by view id; the cache lives as long as the holder and so is reused across binds.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * The RecyclerView, supplied by the adapter and handed back in every child click.
     */
    private final ViewGroup parent;
    private OnItemChildClickListener onItemChildClickListener;

    public ViewHolderHelper(ViewGroup parent, View itemView) {
        super(itemView);
        this.parent = parent;
    }

    /**
     * Package-private, so only the adapter sets it, once per holder in onCreateViewHolder.
     */
    void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so the lookup for that id runs again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The caller's variable type decides this unchecked cast, and a mismatch throws
        // ClassCastException at the caller's assignment.
        return (T) view;
    }

    public ImageView getIamgeView(@IdRes int viewId) {
        return getView(viewId);
    }

    public ViewHolderHelper setText(@IdRes int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderHelper setTextColor(@IdRes int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolderHelper setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * resId 0 clears the image.
     */
    public ViewHolderHelper setImageResource(@IdRes int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Makes clicks on this child reach OnItemChildClickListener.onItemChildClick.
     */
    public void setItemChildClickListener(@IdRes int viewId) {
        // The holder is the single listener for all registered children; onClick tells them apart
        // by the view it receives.
        getView(viewId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read at click time; NO_POSITION while the row is being removed, and the click is then
        // dropped.
        int position = getAdapterPosition();
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(parent, v, position);
        }
    }
}
