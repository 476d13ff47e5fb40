/*
 * Reads the active network from ConnectivityManager and reduces it to a connected flag or a
 * three-valued NetType. Both public methods go through getActiveNetworkInfo, so a missing service
 * is treated like having no active network, which means disconnected.
 */
package com.dalrania.library.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public enum NetType {
        wifi, mobile, none
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Type of the connected network: wifi, mobile (any other connected transport), or none.
     */
    public static NetType getAPNType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetType.none;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.wifi : NetType.mobile;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service maps to null, the same result as no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
