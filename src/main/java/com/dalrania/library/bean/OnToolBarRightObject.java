/*
 * Pairs a label text with a click listener; getInstance fills a fresh instance with both values
 * without checking either.
 */
package com.dalrania.library.bean;

import android.view.View;

public class OnToolBarRightObject {

    public String text;
    public View.OnClickListener onClickListener;


    public static OnToolBarRightObject getInstance(String text, View.OnClickListener onClickListener) {
        OnToolBarRightObject object = new OnToolBarRightObject();
        object.text = text;
        object.onClickListener = onClickListener;
        return object;
    }
}
