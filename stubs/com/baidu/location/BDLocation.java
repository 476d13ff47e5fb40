// Stand-in for the Baidu location SDK (not served by any registry): one location result.
package com.baidu.location;

public class BDLocation {

    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    /** City name, or null when the fix failed or no address was asked for. */
    public String getCity() {
        return city;
    }
}
