// Stand-in for the Baidu location SDK (not served by any registry): the device's city is the system property baidu.location.city; unset means the fix fails.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports fixes to its listeners on the main thread: with the property "baidu.location.city" set,
 * a BDLocation in that city, otherwise a failed fix with no city. One fix per start(), then
 * one every scanSpan ms while started if the option's scanSpan is at least 1000.
 */
public class LocationClient {

    /** The setting that names the device's city. */
    public static final String CITY_PROPERTY = "baidu.location.city";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored in this stub, unlike the Baidu SDK, which needs it to reach the
     * device's location services.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        String city = System.getProperty(CITY_PROPERTY);
        if (TextUtils.isEmpty(city)) {
            Log.w("LocationClient", "no location: " + CITY_PROPERTY + " is not set");
            return new BDLocation(null);
        }
        return new BDLocation(option.isNeedAddress ? city : null);
    }
}
