/*
 * Shows toasts on the application context: null or empty text is ignored, text under 10 characters
 * uses LENGTH_SHORT and longer text LENGTH_LONG, and the resource overload resolves the string
 * first.
 */
package com.dalrania.expert.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrania.expert.app.App;

public class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text) {

        if (TextUtils.isEmpty(text)) return;
        if (text.length() < 10) {
            Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT)
                    .show();
        }
        else {
            Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG)
                    .show();
        }

    }

    public static void show(@StringRes int strID) {
        show(App.getInstance().getString(strID));
    }
}
