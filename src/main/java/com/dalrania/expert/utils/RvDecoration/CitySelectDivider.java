/*
 * Gives the city and brand lists their own divider type, adding nothing to RecyclerDivider except
 * a constructor that takes only a context.
 */
package com.dalrania.expert.utils.RvDecoration;

import android.content.Context;

import com.dalrania.library.view.RecyclerDivider;

/**
 * Row divider of the city and brand lists; the library's RecyclerDivider draws it.
 */
public class CitySelectDivider extends RecyclerDivider {

    public CitySelectDivider(Context context) {
        super(context);
    }
}
