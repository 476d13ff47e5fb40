/*
 * A one-line label whose text scrolls as a marquee forever, because isFocused always reports true.
 */
package com.dalrania.expert.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line TextView whose text keeps scrolling as a marquee even when it has no focus.
 */
public class AlwaysMarqueeTextView extends TextView {

    /**
     * Only this two-argument constructor exists, so the view is created with an AttributeSet, as
     * layout inflation does.
     */
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView only runs the marquee of a focused (or selected) view, so this one always claims
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
