/*
 * Adapts android.text.TextWatcher to a single callback. The two earlier hooks do nothing, and
 * afterTextChanged passes the field's whole text as a String to onChange.
 */
package com.dalrania.expert.utils;

import android.text.Editable;

/**
 * A TextWatcher that reports only the text after each change.
 */
public abstract class TextWatcher implements android.text.TextWatcher {

    /**
     * @param text the whole current text of the watched field
     */
    public abstract void onChange(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the text after the change matters.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reported once the editable is settled, in afterTextChanged.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString copies the text, so onChange can keep the value while the field goes on
        // changing.
        onChange(s.toString());
    }
}
