// Stand-in for the Umeng update SDK (not served by any registry): a check compares the app's version with the latest
// version the update server reports, here the system properties umeng.update.version and umeng.update.log.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;

/**
 * Update checks and the download/install/ignore helpers around them. A check ends in UpdateStatus.Yes
 * with the latest version's UpdateResponse when that version is newer than the app's, else in
 * UpdateStatus.No; either is delivered to the listener on the main thread once the server's answer would
 * be back (ROUND_TRIP_MS), as a check over the network is, after the screen's first frame. Nothing is downloaded.
 */
public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";
    private static final String PREFS = "umeng_update";
    private static final String KEY_IGNORE = "ignore_version";
    /** The update server's answer: the latest version name, e.g. "1.2.0", and its release notes. */
    public static final String LATEST_VERSION = "umeng.update.version";
    public static final String LATEST_LOG = "umeng.update.log";
    /** How long the update server takes to answer a check. */
    private static final long ROUND_TRIP_MS = 500;

    private static UmengUpdateListener listener;
    private static boolean updateOnlyWifi = true;
    private static boolean updateAutoPopup = true;

    /**
     * With this true, the Umeng SDK skips the check when the device is not on Wi-Fi; here the flag
     * is only logged and never stops a check.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    /**
     * With auto popup on, the Umeng SDK shows its own update dialog; this stub never shows one,
     * whatever the flag, so only the listener learns of a newer version.
     */
    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Background check (app start). */
    public static void update(Context context) {
        check(context, false);
    }

    /** Check asked for by the user; UpdateConfig.isUpdateForce() is true while it reports. */
    public static void forceUpdate(Context context) {
        check(context, true);
    }

    private static void check(Context context, boolean force) {
        UpdateConfig.setUpdateForce(force);
        final UpdateResponse latest = newerVersion(context);
        Log.d(TAG, "update check (force=" + force + ", onlyWifi=" + updateOnlyWifi + ", autoPopup="
                + updateAutoPopup + "): " + (latest == null ? "no update" : "v" + latest.version));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onUpdateReturned(latest == null ? UpdateStatus.No : UpdateStatus.Yes, latest);
            }
        }, ROUND_TRIP_MS);
    }

    /** The latest version when it is newer than the app's versionName, else null. */
    private static UpdateResponse newerVersion(Context context) {
        String latest = System.getProperty(LATEST_VERSION);
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            current = null;
        }
        if (latest == null || compareVersions(latest, current) <= 0) return null;
        UpdateResponse response = new UpdateResponse();
        response.version = latest;
        response.updateLog = System.getProperty(LATEST_LOG, "");
        return response;
    }

    /** Compares dotted version names part by part as numbers ("1.10" > "1.9"); a missing part counts 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Long.compare(number(x, i), number(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static long number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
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
        Log.w(TAG, "no download server: cannot download v" + response.version + " to " + apkFile(context, response));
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
