/*
 * Every constructor calls init once after the FrameLayout is built, so subclasses set up their
 * content in one place.
 */
package com.dalrania.expert.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the compound widgets: a FrameLayout that builds its content (usually by inflating a
 * layout into itself) in init, whichever constructor created it.
 */
public abstract class BaseWidget extends FrameLayout {

    public BaseWidget(Context context) {
        super(context);
        init(context);
    }

    public BaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs inside the superclass constructor, before a subclass's field initializers, which then
     * overwrite any field that init already set.
     */
    public abstract void init(Context context);
}
