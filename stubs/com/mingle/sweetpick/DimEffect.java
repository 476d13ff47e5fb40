// Stand-in for com.mingle.sweetpick.DimEffect (SweetSheet library): dims what lies behind an open SweetSheet.
package com.mingle.sweetpick;

public class DimEffect {
    private final float value;

    /** value runs from 0 (no dimming) to 10 (60% black). */
    public DimEffect(float value) {
        this.value = value;
    }

    int veilColor() {
        int alpha = (int) (255 * 0.6f * Math.min(value, 10) / 10);
        return alpha << 24;
    }
}
