/*
 * Maps four environment codes to base URL constants and picks one in getHost.
 */
package com.dalrania.expert.net;

public class T {


    public static final int DEBUG = 1;

    public static final int TEST = 2;

    public static final int LAST = 3;

    public static final int WM = 4;

    public static final String DEBUG_URL = "http://expert-api.local.example/";

    public static final String TEST_URL = "http://expert-api.test.example/";

    public static final String LAST_URL = "http://expert-api.example/";

    public static final String WM_URL = "http://192.168.100.93:8080/expert-api/";

    public static String getHost() {
        String path = "";
        // The switch selector is the constant LAST, so getHost always returns LAST_URL. Targeting
        // another environment means changing this selector.
        switch (LAST) {
            case TEST:
                path = TEST_URL;
                break;
            case DEBUG:
                path = DEBUG_URL;
                break;
            case LAST:
                path = LAST_URL;
                break;
            case WM:
                path = WM_URL;
                break;
        }
        return path;
    }
}
