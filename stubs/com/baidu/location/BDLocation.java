// Stand-in for the Baidu location SDK (not served by any registry): one location result.
package com.baidu.location;

public class BDLocation {

    /** Network fix succeeded. */
    public static final int TypeNetWorkLocation = 161;
    /** The fix failed. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    /** City name, or null when the fix failed or no address was asked for. */
    public String getCity() {
        return city;
    }
}
