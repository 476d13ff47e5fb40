/*
 * Forwards dp-to-pixel conversion unchanged to DensityUtils.dip2px, so both give equal results for
 * equal input.
 */
package com.dalrania.library.widgets.pickerView.lib;

import android.content.Context;

import com.dalrania.library.utils.DensityUtils;

/**
 * The picker package's name for DensityUtils.dip2px; both names share one implementation.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }
}
