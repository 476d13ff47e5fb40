/*
 * Holds a row view with no bound widgets and sizes it to full parent width and content height.
 */
package com.dalrania.expert.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class Ask_Detail_Empty extends RecyclerView.ViewHolder {
    public Ask_Detail_Empty(View itemView) {
        super(itemView);
        // These plain params replace any the view had, margins included.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
