/*
 * Small checks for strings, external storage and connectivity. isNetWorkConnected delegates to
 * NetUtils.isNetworkAvailable, so it is false whenever there is no active network.
 */
package com.dalrania.library.utils;

import android.content.Context;
import android.os.Environment;

import com.dalrania.library.netstatus.NetUtils;

public class CommonUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        // Whitespace counts as content, so " " returns false.
        return str == null || str.length() == 0;
    }

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isNetWorkConnected(Context context) {
        return NetUtils.isNetworkAvailable(context);
    }
}
