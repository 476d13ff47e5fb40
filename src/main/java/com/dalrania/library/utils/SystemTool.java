/*
 * Thin wrappers over Android system services and the package manager, plus two network checks that
 * defer to NetUtils. Each call fetches its service from the given context. The version getters
 * share getPackageInfo and fall back to "" or 0 when it returns null.
 */
package com.dalrania.library.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalrania.library.netstatus.NetUtils;

/**
 * Keyboard, clipboard, version and network helpers.
 */
public class SystemTool {

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    public static void getEditFocus(EditText editText) {
        // A view must be focusable, and focusable in touch mode while the user is touching, before
        // requestFocus can give it focus; the keyboard is then asked to show for that focused
        // field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the soft keyboard of the activity's focused view. Does nothing when the context is not
     * an activity or nothing has focus.
     */
    public static void hideKeyboardSafe(Context context) {
        // Only an activity has a current focus view whose window token the keyboard can be hidden
        // from.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void copyStringToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with a null label, and it replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * The versionName, or "" when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * The versionCode, or 0 when the package cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static boolean checkNet(Context context) {
        // Answers whatever NetUtils reports for this context.
        return NetUtils.isNetworkAvailable(context);
    }

    public static boolean isWiFi(Context context) {
        return NetUtils.getAPNType(context) == NetUtils.NetType.wifi;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request no extra fields; versionName and versionCode come with the basic
            // info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
