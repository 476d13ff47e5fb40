/*
 * Requests any runtime permissions that are not yet granted and reports the outcome through an
 * OnCheckPermissionCallback. requestPermission stores the callback and, on Android 6.0 (API 23)
 * and above, asks only for the missing permissions under a fixed request code. The hosting
 * Activity must forward its onRequestPermissionsResult to this object so that the stored callback
 * can be told success or failure. When every permission is already granted, or the device is below
 * API 23, success is reported at once, inside requestPermission itself.
 */
package com.dalrania.expert.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请、授权的工具类
 */
public class PermissionUtil {

    // 权限申请需要到的请求码
    private static final int requestCode = 9;
    /**
     * Only the callback from the latest requestPermission call is kept, so a second request before
     * the first result arrives replaces it.
     */
    private OnCheckPermissionCallback callback;

    public void requestPermission(Activity activity, String[] needPermissions, OnCheckPermissionCallback callback) {
        this.callback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (String need : needPermissions) {
                // Only permissions still missing are collected, so the system dialog shows none
                // that were already granted.
                if (ContextCompat.checkSelfPermission(activity, need) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(need);
                }
            }
            int size = permissionList.size();
            if (size > 0) {
                // Copies the list into the array form that requestPermissions needs.
                String[] permissions = new String[size];
                int i = 0;
                for (String s : permissionList) {
                    permissions[i] = s;
                    i++;
                }
                // 申请权限
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else {
                // 权限已申请，可直接执行相关代码
                callback.requestPermissionSuccess();
            }
        } else {
            // Below API 23 permissions are granted at install time, so success is reported without
            // asking.
            callback.requestPermissionSuccess();
        }
    }

    /**
     * 在需要授权的 Activity 中的 onRequestPermissionsResult() 方法中调用
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results carrying any other request code are ignored, which lets the Activity forward
        // every result here.
        switch (requestCode) {
            // 权限申请的请求码分辨
            case PermissionUtil.requestCode:
                // Guards against results arriving before requestPermission has ever stored a
                // callback.
                if (null != callback) {
                    if (allGranted(grantResults)) {
                        // 权限已申请，可执行相关代码
                        callback.requestPermissionSuccess();
                    } else {
                        // 权限没申请下来
                        callback.requestPermissionFailed();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void release() {
    }

    /**
     * 是否都允许了权限
     */
    private boolean allGranted(int... grantResults) {
        // An empty grantResults array (request interrupted) yields false, which reports failure.
        boolean result = grantResults.length > 0;
        // Stops at the first denial, for example {GRANTED, DENIED} returns false.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 检查权限的回调接口
     */
    public interface OnCheckPermissionCallback {
        /**
         * 检查到已授权，或系统是6.0以下
         */
        void requestPermissionSuccess();

        /**
         * 6.0版本以上才有此回调。检查了，但是没授权
         */
        void requestPermissionFailed();
    }
}
