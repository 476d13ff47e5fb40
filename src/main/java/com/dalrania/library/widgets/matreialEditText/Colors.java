/*
 * Judges a color as light when its perceived brightness, the square root of the weighted squared
 * RGB channels, is above 130.
 */
package com.dalrania.library.widgets.matreialEditText;

import android.graphics.Color;

public class Colors {

    public static boolean isLight(int color) {
        return Math.sqrt(Color.red(color) * Color.red(color) * .241
                + Color.green(color) * Color.green(color) * .691
                + Color.blue(color) * Color.blue(color) * .068) > 130;
    }
}
