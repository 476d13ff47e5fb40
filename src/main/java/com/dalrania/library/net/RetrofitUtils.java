/*
 * Builds Retrofit services using Gson conversion, RxJava call adapters and an OkHttp client. The
 * header-aware createApi caches one Retrofit in singleton with double-checked locking, so its
 * baseUrl and headers come from the first call until init clears it; the other overload builds a
 * fresh Retrofit without headers each time.
 */
package com.dalrania.library.net;

import android.content.Context;

import com.dalrania.library.bean.HeaderBean;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class RetrofitUtils {

    public static Retrofit singleton;

    public static void init() {
        // Clearing forces the next header-aware createApi to rebuild with its own baseUrl and
        // headers.
        singleton = null;
    }

    public static <T> T createApi(Context context, Class<T> clazz, String baseUrl, boolean app, HeaderBean headerBean) {
        if (singleton == null) {
            synchronized (RetrofitUtils.class) {
                if (singleton == null) {
                    singleton = new Retrofit.Builder()
                            .baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(GsonUtils.newInstance()))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(OkHttpUtils.getInstance(context, app, headerBean)).build();
                }
            }
        }
        return singleton.create(clazz);
    }

    public static <T> T createApi(Context context, Class<T> clazz, String baseUrl, boolean app) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(GsonUtils.newInstance()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(OkHttpUtils.getInstance(context, app, null)).build().create(clazz);
    }
}
