/*
 * Callbacks for the result of a list refresh: new data, a request error, a network failure, or an
 * empty result with a message.
 */
package com.dalrania.expert.presenter.common;

import java.util.List;

/**
 * listview 刷新数据presenter Basement
 * 列表加载presenter继承 {@link BaseListViewPresenter}
 */
public interface IBaseListRefreshPresenter<T> {

    void onRefreshSuccess(List<T> list);

    void onRefreshException(String msg);

    void onNetWorkException(String msg);

    void onEmpty(String msg);
}
