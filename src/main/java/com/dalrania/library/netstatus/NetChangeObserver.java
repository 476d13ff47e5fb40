/*
 * Callbacks for connectivity changes; each broadcast calls exactly one of the two methods on each
 * observer.
 */
package com.dalrania.library.netstatus;

/**
 * Told by NetStateReceiver when connectivity changes.
 */
public interface NetChangeObserver {

    void onNetConnected(NetUtils.NetType type);

    void onNetDisConnect();
}
