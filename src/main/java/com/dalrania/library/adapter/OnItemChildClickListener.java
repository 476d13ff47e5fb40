package com.dalrania.library.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Set on RecyclerViewAdapter. It fires only while the row still has a valid adapter position.
 */
public interface OnItemChildClickListener {

    /**
     * A child registered with ViewHolderHelper.setItemChildClickListener was clicked in the row at
     * position; parent is the RecyclerView.
     */
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
