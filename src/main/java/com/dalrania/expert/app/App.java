/*
 * Application start-up. Hawk is initialized first because everything after it depends on the
 * stored InitBean: the log level, and through C.HOST the OSS service. The order matters. C.HOST
 * must be overwritten before OSSService is built, since the service is created once with whatever
 * host is current at that moment.
 */
package com.dalrania.expert.app;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSService;
import com.dalrania.expert.pojo.model.InitBean;
import com.dalrania.expert.utils.C;
import com.dalrania.library.application.UmengApplication;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * The expert app. Sets up Hawk, applies the settings DebugActivity stores under C.InitParam
 * (host and log switch, read once at start, so DebugActivity exits the app after saving), then
 * the OSS service on the resulting host and the AppComponent.
 */
public class App extends UmengApplication {

    /**
     * Upload service for images and voice files, created on C.HOST once the host setting is applied.
     */
    public static OSSService ossService;
    /**
     * Bucket name that MyInfoActivity passes to getOssBucket when it uploads head images.
     */
    public static String bucketName = "dalrania-expert";

    private AppComponent appComponent;

    /**
     * The stored log switch; false when DebugActivity never saved one.
     */
    private boolean debug;

    public static App getInstance() {
        return (App) sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();

        // Null when nothing was saved under C.InitParam; then C.HOST and debug keep their
        // defaults.
        InitBean initBean = Hawk.get(C.InitParam);
        if (initBean != null) {
            // An empty stored host is skipped, so a blank setting never replaces the built-in
            // host.
            if (!TextUtils.isEmpty(initBean.host)) {
                C.HOST = initBean.host;
            }
            debug = initBean.log;
        }
        // Logging is either fully on or fully off; with no stored bean, debug stays false and logs
        // are silenced.
        Logger.init(getClass().getSimpleName()).logLevel(debug ? LogLevel.FULL : LogLevel.NONE);

        ossService = new OSSService(C.HOST);
        // An empty anonymous implementation is enough because the interface declares no methods.
        appComponent = new AppComponent() {
        };
    }

    @Override
    public boolean getAppDebug() {
        return debug;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
