/*
 * Adds load-more result callbacks to the refresh callbacks, for lists that fetch further pages.
 */
package com.dalrania.expert.presenter.common;

import java.util.List;

public interface IBaseListLoadMorePresenter<T> extends IBaseListRefreshPresenter<T> {

    void onLoadMoreSuccess(List<T> list);

    void onLoadMoreException(String msg);
}
