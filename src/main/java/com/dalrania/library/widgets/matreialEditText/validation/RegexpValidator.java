/*
 * Accepts text only when all of it matches a regular expression, which is compiled once in the
 * constructor. The error message is handed on to METValidator.
 */
package com.dalrania.library.widgets.matreialEditText.validation;

import android.support.annotation.NonNull;

import java.util.regex.Pattern;

public class RegexpValidator extends METValidator {

    private Pattern pattern;

    public RegexpValidator(@NonNull String errorMessage, @NonNull String regexp) {
        super(errorMessage);
        this.pattern = Pattern.compile(regexp);
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        // matches() requires the whole text to match and isEmpty is ignored, so empty text passes
        // only if the pattern accepts an empty string.
        return pattern.matcher(text).matches();
    }
}
