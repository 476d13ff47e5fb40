package com.dalrania.library.widgets.matreialEditText.validation;

/**
 * Provides interface for specialized length checking. Allows to provide custom functions
 * for calculation length of text in input field.
 */
public abstract class METLengthChecker {

    /**
     * Subclasses should do custom calculations of text length here.
     *
     * @param text the text to check the length for
     * @return length of CharSequence passed as the text parameter
     */
    public abstract int getLength(CharSequence text);
}
