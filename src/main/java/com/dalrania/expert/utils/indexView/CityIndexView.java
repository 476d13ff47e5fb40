/*
 * Gives IndexView 27 entries, so index 0 reports "#" and "A" moves to index 1.
 */
package com.dalrania.expert.utils.indexView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * City index bar: "#" (hot cities) on top, then A–Z.
 */
public class CityIndexView extends IndexView {

    public CityIndexView(Context context, AttributeSet attrs) {
        super(context, attrs, "#" + A_TO_Z);
    }
}
