// Stand-in for the Umeng analytics SDK (not served by any registry): configuration flags only.
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig {

    /** Whether reports would be encrypted; nothing is sent here. */
    public static boolean encrypt;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
        Log.d("AnalyticsConfig", "encrypt=" + enable);
    }
}
