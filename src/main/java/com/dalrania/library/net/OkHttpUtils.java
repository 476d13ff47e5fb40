/*
 * Builds OkHttp clients with 20-second connect, read and write timeouts and up to two application
 * interceptors. Application interceptors run in the order they were added. The header interceptor
 * therefore runs first and passes its rewritten request on through chain.proceed, and the logging
 * interceptor then logs the headers it added. Each call returns a new client, so settings from one
 * call never reach another.
 */
package com.dalrania.library.net;

import android.content.Context;

import com.dalrania.library.bean.HeaderBean;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OkHttpUtils {

    /**
     * Applied to connect, read and write alike; a call that stalls longer than this in any of
     * those phases fails.
     */
    private static final long TIMEOUT_SECONDS = 20;

    /**
     * Builds a new client. With a headerBean, its non-null fields go on every request as the
     * headers IMEI, Version and expertId. With app (the debug flag) true, each request and its
     * response code and time are logged.
     */
    public static OkHttpClient getInstance(Context context, boolean app, final HeaderBean headerBean) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setWriteTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (headerBean != null) {
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // header() replaces any value the request already carries under that name
                    // instead of adding a second one. The bean's fields are read on every request,
                    // not once when the client is built.
                    Request.Builder builder = chain.request().newBuilder();
                    if (headerBean.IMEI != null) builder.header("IMEI", headerBean.IMEI);
                    if (headerBean.Version != null) builder.header("Version", headerBean.Version);
                    if (headerBean.expertId != null) builder.header("expertId", headerBean.expertId);
                    return chain.proceed(builder.build());
                }
            });
        }
        if (app) {
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // nanoTime is monotonic, so the measured duration is not skewed by wall-clock
                    // changes.
                    long start = System.nanoTime();
                    Logger.t("OkHttp").d("--> %s %s\n%s", request.method(), request.urlString(), request.headers());
                    // The time spans the rest of the chain, network included; if proceed throws,
                    // only the request line is ever logged for that call.
                    Response response = chain.proceed(request);
                    Logger.t("OkHttp").d("<-- %d %s (%d ms)", response.code(), request.urlString(),
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start));
                    return response;
                }
            });
        }
        return client;
    }
}
