// Stand-in for the Tencent XG push SDK (not served by any registry): no push server can be reached, so the
// device's token is made here (once, then kept) and reported to the app's receiver as a push service does.
// Messages reach the receiver as the XGPushBaseReceiver.ACTION_PUSH_MESSAGE broadcast, which a test or a try
// (adb shell am broadcast) sends in the server's place.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {

    private static final String TAG = "XGPushManager";

    /** Reports the device's token to the app's receiver; the first registration makes it. */
    public static void registerPush(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("XGPush", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_REGISTER_RESULT)
                .setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token));
    }

    public static void setTag(Context context, String tag) {
        Log.w(TAG, "setTag(" + tag + ") dropped: no push server keeps tags");
    }
}
