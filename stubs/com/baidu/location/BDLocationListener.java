// Stand-in for the Baidu location SDK (not served by any registry): receives location fixes.
package com.baidu.location;

public interface BDLocationListener {

    /** Called on the main thread with each fix (or error). */
    void onReceiveLocation(BDLocation location);
}
