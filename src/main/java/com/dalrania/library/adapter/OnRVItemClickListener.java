/*
 * Row click callback; parent is the RecyclerView, and position is the row's adapter position at
 * click time.
 */
package com.dalrania.library.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnRVItemClickListener {

    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
