/*
 * Row long-click callback whose return value becomes the row view's own long-click result.
 */
package com.dalrania.library.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnRVItemLongClickListener {

    /**
     * Returns true when the long click was consumed.
     */
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
