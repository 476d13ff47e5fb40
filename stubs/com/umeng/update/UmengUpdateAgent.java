// Stand-in for the Umeng update SDK (not served by any registry): checks report "no update", as no update server exists here.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;

/**
 * Update checks and the download/install/ignore helpers around them. With no update server, a
 * check always ends in UpdateStatus.No, delivered to the listener on the main thread.
 */
public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";
    private static final String PREFS = "umeng_update";
    private static final String KEY_IGNORE = "ignore_version";

    private static UmengUpdateListener listener;
    private static boolean updateOnlyWifi = true;
    private static boolean updateAutoPopup = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Background check (app start). */
    public static void update(Context context) {
        check(false);
    }

    /** Check asked for by the user; UpdateConfig.isUpdateForce() is true while it reports. */
    public static void forceUpdate(Context context) {
        check(true);
    }

    private static void check(boolean force) {
        UpdateConfig.setUpdateForce(force);
        Log.d(TAG, "update check (force=" + force + ", onlyWifi=" + updateOnlyWifi + ", autoPopup="
                + updateAutoPopup + "): no update server, no update");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onUpdateReturned(UpdateStatus.No, null);
            }
        });
    }

    /** Where the apk of a version is kept once downloaded. */
    private static File apkFile(Context context, UpdateResponse response) {
        return new File(context.getCacheDir(), "update_" + response.version + ".apk");
    }

    /** The apk of this version if it has been downloaded, else null. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        File file = apkFile(context, response);
        return file.exists() ? file : null;
    }

    public static void startDownload(Context context, UpdateResponse response) {
        Log.w(TAG, "no update server: cannot download v" + response.version + " to " + apkFile(context, response));
    }

    public static void startInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void ignoreUpdate(Context context, UpdateResponse response) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_IGNORE, response.version).apply();
    }

    public static boolean isIgnore(Context context, UpdateResponse response) {
        String ignored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IGNORE, null);
        return ignored != null && ignored.equals(response.version);
    }
}
