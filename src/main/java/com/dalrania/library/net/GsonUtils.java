/*
 * Builds a Gson with default settings on every call; nothing is cached, so each caller gets its
 * own instance.
 */
package com.dalrania.library.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    /**
     * The Gson used by the Retrofit converters.
     */
    public static Gson newInstance() {
        return new GsonBuilder().create();
    }
}
