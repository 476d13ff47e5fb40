/*
 * Reuses all of WaitAskAdapter's row binding and child clicks under its own type.
 */
package com.dalrania.expert.ui.adapter;

import android.support.v7.widget.RecyclerView;

public class MyExpertAdapter extends WaitAskAdapter {

    public MyExpertAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
