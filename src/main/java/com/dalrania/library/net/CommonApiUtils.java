/*
 * Adapts Retrofit calls to one set of five callbacks: success plus network, internal, server and
 * unknown errors. SubscriberWrapper serves Rx observables and ApiCallback serves Retrofit
 * Callback; each classifies failures by exception type and checks CommonResponse.code before
 * success, then routes errors through onDispatchError, which reads CommonApplication's debug flag
 * on each call. createApi picks the header-aware Retrofit builder only when
 * HeaderBean.checkNonEmpty passes, and getObservable moves subscription to the io scheduler and
 * delivery to the Android main thread.
 */
package com.dalrania.library.net;

import com.google.gson.JsonSyntaxException;
import com.dalrania.library.application.CommonApplication;
import com.dalrania.library.bean.CommonResponse;
import com.dalrania.library.bean.ConflictEvent;
import com.dalrania.library.bean.FreezeEvent;
import com.dalrania.library.bean.HeaderBean;
import com.dalrania.library.utils.BusProvider;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit.Callback;
import retrofit.HttpException;
import retrofit.Response;
import retrofit.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Both wrappers apply the same rules. Codes 300 and 301 go to the event bus. In release builds
 * errors reach the caller with fixed messages.
 */
public abstract class CommonApiUtils {

    /**
     * Matched case-insensitively against exception messages to recognize a cancelled call or
     * closed socket; such failures are only logged and no error callback runs.
     */
    private static final String canceledMessage = "Canceled";
    private static final String socketClosedMessage = "Socket closed";

    /**
     * Api Error.
     */
    public enum Error {
        NetWork, Internal, Server, UnKnow
    }

    /**
     * Subscriber whose onNext, onError and onCompleted are final: subclasses implement the five
     * callbacks and may override onDispatchError to change how errors are routed.
     */
    public abstract static class SubscriberWrapper<T> extends Subscriber<T> {

        public abstract void onSuccess(T data);

        public abstract void onNetWorkError(String message);

        public abstract void onInternalError(String message);

        public abstract void onServerError(String message);

        public abstract void onUnKnowError(String message);

        /**
         * Being final and empty, completion cannot be observed by subclasses.
         */
        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onError(Throwable e) {
            // HTTP status errors are tested first and reported as Server with a "code,message"
            // text, e.g. code 500 with message "Internal Server Error" gives "500,Internal Server
            // Error".
            if (e != null && e instanceof retrofit.HttpException) {
                onDispatchError(Error.Server, ((retrofit.HttpException) e).code() + "," + ((retrofit.HttpException) e).message());
            } else if (e != null && (e instanceof UnknownHostException || e instanceof ConnectException
                    || e instanceof SocketTimeoutException)) {
                // Unknown host, refused connection and timeouts count as network errors; a release
                // build shows the dedicated no-network text.
                onDispatchError(Error.NetWork, e.getMessage());
            } else if (e != null && e instanceof JsonSyntaxException) {  //处理json
                onDispatchError(Error.Internal, e.getMessage());
            } else if ((e instanceof IOException && canceledMessage.equalsIgnoreCase(e.getMessage())) || (e instanceof SocketException && socketClosedMessage.equalsIgnoreCase(e.getMessage()))) {
                Logger.e(e.getMessage());  // 请求被取消或连接已关闭，只记录日志
            } else {
                // Anything else, including a null throwable, is Unknown; null gets the literal
                // message "unKnowError".
                onDispatchError(Error.UnKnow, e != null ? e.getMessage() : "unKnowError");
            }
        }

        /**
         * Debug builds pass the raw message through. In release builds network errors get their own
         * fixed text and the others a shared one.
         */
        protected void onDispatchError(Error error, String e) {
            // Each of the four Error constants has its own case mapping to exactly one callback;
            // the debug flag is read at dispatch time rather than cached.
            switch (error) {
                case Internal:
                    if (CommonApplication.getInstance().getAppDebug())
                        onInternalError(e);
                    else
                        onInternalError("程序小哥开小差了");
                    break;
                case NetWork:
                    if (CommonApplication.getInstance().getAppDebug())
                        onNetWorkError(e);
                    else
                        onNetWorkError("网络未连接");
                    break;
                case Server:
                    if (CommonApplication.getInstance().getAppDebug())
                        onServerError(e);
                    else
                        onServerError("程序小哥开小差了");
                    break;
                case UnKnow:
                    if (CommonApplication.getInstance().getAppDebug())
                        onUnKnowError(e);
                    else
                        onUnKnowError("程序小哥开小差了");
                    break;
            }
        }

        @Override
        public final void onNext(T data) {
            // A CommonResponse with code 300 or 301 posts ConflictEvent or FreezeEvent instead of
            // calling onSuccess, so neither success nor error callbacks run; e.g. code 0 or 200
            // reaches onSuccess, as does any non-CommonResponse data.
            if (data instanceof CommonResponse) {
                CommonResponse commonResponse = (CommonResponse) data;
                if (commonResponse.code == 300) {
                    BusProvider.getInstance().post(new ConflictEvent());
                } else if (commonResponse.code == 301) {
                    BusProvider.getInstance().post(new FreezeEvent());
                } else {
                    onSuccess(data);
                }
            } else {
                onSuccess(data);
            }
        }
    }

    /**
     * Retrofit Callback counterpart of SubscriberWrapper; HTTP failures are detected in onResponse
     * by a null body rather than by exception type.
     */
    public abstract static class ApiCallback<T> implements Callback<T> {

        public abstract void onSuccess(T model);

        public abstract void onNetWorkError(String message);

        public abstract void onInternalError(String message);

        public abstract void onServerError(String message);

        public abstract void onUnKnowError(String message);

        @Override
        public final void onResponse(Response<T> response, Retrofit retrofit) {
            T t = response.body();
            // A null body is reported as a Server error built from the raw HTTP status, e.g.
            // status 502 with message "Bad Gateway" gives "502,Bad Gateway".
            if (t == null) {
                onDispatchError(Error.Server, response.raw().code() + "," + response.raw().message());
            } else {
                if (t instanceof CommonResponse) {
                    CommonResponse commonResponse = (CommonResponse) t;
                    if (commonResponse.code == 300) {
                        BusProvider.getInstance().post(new ConflictEvent());
                    } else if (commonResponse.code == 301) {
                        BusProvider.getInstance().post(new FreezeEvent());
                    } else {
                        onSuccess(t);
                    }
                } else {
                    onSuccess(t);
                }
            }
        }

        @Override
        public final void onFailure(Throwable throwable) {
            // Same classification as SubscriberWrapper.onError minus the HttpException branch.
            if (throwable != null && (throwable instanceof UnknownHostException || throwable instanceof java.net.ConnectException
                    || throwable instanceof java.net.SocketTimeoutException)) {
                onDispatchError(Error.NetWork, throwable.getMessage());
            } else if (throwable != null && throwable instanceof JsonSyntaxException) {  //处理json
                onDispatchError(Error.Internal, throwable.getMessage());
            } else if ((throwable instanceof IOException && canceledMessage.equalsIgnoreCase(throwable.getMessage())) || (throwable instanceof SocketException && socketClosedMessage.equalsIgnoreCase(throwable.getMessage()))) {
                Logger.e(throwable.getMessage());  // 请求被取消或连接已关闭，只记录日志
            } else {
                onDispatchError(Error.UnKnow, throwable != null ? throwable.getMessage() : "unKnowError");
            }
        }

        protected void onDispatchError(Error error, String e) {
            switch (error) {
                case Internal:
                    if (CommonApplication.getInstance().getAppDebug())
                        onInternalError(e);
                    else
                        onInternalError("程序小哥开小差了");
                    break;
                case NetWork:
                    if (CommonApplication.getInstance().getAppDebug())
                        onNetWorkError(e);
                    else
                        onNetWorkError("网络未连接");
                    break;
                case Server:
                    if (CommonApplication.getInstance().getAppDebug())
                        onServerError(e);
                    else
                        onServerError("程序小哥开小差了");
                    break;
                case UnKnow:
                    if (CommonApplication.getInstance().getAppDebug())
                        onUnKnowError(e);
                    else
                        onUnKnowError("程序小哥开小差了");
                    break;
            }
        }
    }

    /**
     * With a complete header the cached Retrofit singleton is used; otherwise a new Retrofit
     * without headers is built on every call.
     */
    protected static <T> T createApi(Class<T> clazz, String baseUrl, HeaderBean headerBean) {
        if (HeaderBean.checkNonEmpty(headerBean))
            return RetrofitUtils.createApi(CommonApplication.getInstance(), clazz, baseUrl, CommonApplication.getInstance().getAppDebug(), headerBean);
        else
            return RetrofitUtils.createApi(CommonApplication.getInstance(), clazz, baseUrl, CommonApplication.getInstance().getAppDebug());
    }

    /**
     * Work runs on the io pool and callbacks such as SubscriberWrapper's run on the main thread,
     * where the UI may be touched.
     */
    public static <T> Observable<T> getObservable(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
