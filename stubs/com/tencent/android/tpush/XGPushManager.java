// Stand-in for the Tencent XG push SDK (not served by any registry): no push server can be reached, so registration fails and no token is issued.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {

    private static final String TAG = "XGPushManager";

    /** Registration fails: there is no push server, so no token ever reaches the app. */
    public static void registerPush(Context context) {
        Log.w(TAG, "registerPush failed: no push server");
    }

    public static void setTag(Context context, String tag) {
        Log.w(TAG, "setTag(" + tag + ") dropped: not registered, no push server");
    }
}
