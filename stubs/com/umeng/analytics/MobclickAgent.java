// Stand-in for the Umeng analytics SDK (not served by any registry): logs the calls, sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Session and page tracking. There is no analytics server here, so each event is only logged
 * (when debug mode is on).
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static boolean debugMode;

    private static boolean activityDurationTrack = true;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void updateOnlineConfig(Context context) {
        log("updateOnlineConfig: no analytics server, default config kept");
    }

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void onResume(Context context) {
        if (activityDurationTrack) log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        if (activityDurationTrack) log("onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        log("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        log("onPageEnd " + page);
    }

    private static void log(String msg) {
        if (debugMode) Log.d(TAG, msg);
    }
}
