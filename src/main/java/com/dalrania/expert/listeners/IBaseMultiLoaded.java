/*
 * Four outcome callbacks for one load: data, empty, error or exception.
 */
package com.dalrania.expert.listeners;

public interface IBaseMultiLoaded<T> {
    void onSuccess(T data);

    void onEmpty(String msg);

    void onError(String s);

    void onException(String s);


}
