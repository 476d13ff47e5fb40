/*
 * Subclasses AppCompatEditText with the three standard constructors and nothing else, so it
 * inflates from XML and behaves exactly like its parent.
 */
package com.dalrania.library.widgets.matreialEditText;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's input field (phone, code, nickname, reply). Its callers use it as a plain EditText, so
 * it adds no behaviour of its own to AppCompatEditText's tinted Material look.
 */
public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
