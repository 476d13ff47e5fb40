/*
 * Relays connectivity broadcasts to a static observer list. registerNetworkStateReceiver installs
 * the single receiver, and observers join and leave through registerObserver and
 * removeRegisterObserver. Each broadcast resolves the network type once and hands it to all
 * observers. Observers may be added before or after the receiver is registered, but they hear
 * about changes only while it is.
 */
package com.dalrania.library.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One process-wide CONNECTIVITY_ACTION receiver, registered on the application context, that tells
 * every registered observer whether the network is now connected.
 */
public class NetStateReceiver extends BroadcastReceiver {

    /**
     * Static, so observers survive unregistering and re-registering the receiver; nothing removes
     * an observer automatically, so callers must remove it themselves to release it.
     */
    private static final List<NetChangeObserver> observers = new ArrayList<>();
    /**
     * Non-null exactly while registered with the application context; only the two synchronized
     * methods read or change it.
     */
    private static NetStateReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, since only connectivity changes carry meaning here.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Resolved once per broadcast so every observer gets the same type; none covers both no
        // active network and one that is not connected.
        NetUtils.NetType type = NetUtils.getAPNType(context);
        // Copied so an observer may unregister itself while being notified.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetUtils.NetType.none) {
                observer.onNetDisConnect();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    /**
     * Registers the receiver once; further calls do nothing until it is unregistered.
     */
    public static synchronized void registerNetworkStateReceiver(Context context) {
        if (receiver == null) {
            receiver = new NetStateReceiver();
            // The application context keeps the registration independent of whichever activity was
            // passed in.
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unRegisterNetworkStateReceiver(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * contains() uses equals, so an observer is stored once and notified once per broadcast even
     * if registered twice.
     */
    public static void registerObserver(NetChangeObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }
}
