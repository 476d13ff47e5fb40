/*
 * Converts dp to pixels and reads the screen width, both from the display metrics.
 */
package com.dalrania.library.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds instead of truncating; for example, 1.5 dp at density 3 is 4.5, which
        // gives 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
