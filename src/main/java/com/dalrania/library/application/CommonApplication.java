/*
 * Application base that publishes itself in a static field, records in onCreate whether it runs in
 * the main process, and tracks live activities through lifecycle callbacks. exitApp walks that
 * list, finishes every activity still open, and then kills the process.
 */
package com.dalrania.library.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Base application: keeps the instance, tells whether this is the app's main process, and tracks
 * the live activities so that exitApp can close them all.
 */
public class CommonApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    protected static CommonApplication sInstance;

    /**
     * True only in the main process (the one named after the package). Set in onCreate.
     */
    protected boolean defaultProcess;

    /**
     * Holds each activity from its onActivityCreated to its onActivityDestroyed callback.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static CommonApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // A null process name makes this false.
        defaultProcess = getPackageName().equals(getCurrentProcessName());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Debug switch for logging and raw error texts; false unless a subclass says otherwise.
     */
    public boolean getAppDebug() {
        return false;
    }

    /**
     * Finishes every live activity and ends the app's process.
     */
    public void exitApp() {
        // Walks a copy, so changes to the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        // Kills this process right after calling finish, without waiting for the activities to be
        // destroyed.
        Process.killProcess(Process.myPid());
    }

    private String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the platform reports the process name directly.
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Older versions match this pid against the running processes, returning null when the
        // list is null or has no match.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
