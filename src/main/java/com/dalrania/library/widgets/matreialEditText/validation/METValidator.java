/*
 * Base for text checks: a subclass implements isValid, and the constructor stores the message that
 * goes with a failed check.
 */
package com.dalrania.library.widgets.matreialEditText.validation;

import android.support.annotation.NonNull;

/**
 * A check of an input's text, with the message to show when it fails.
 */
public abstract class METValidator {

    private String errorMessage;

    public METValidator(@NonNull String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @param text    the text to check
     * @param isEmpty whether the text is empty
     * @return true when the text passes
     */
    public abstract boolean isValid(@NonNull CharSequence text, boolean isEmpty);
}
