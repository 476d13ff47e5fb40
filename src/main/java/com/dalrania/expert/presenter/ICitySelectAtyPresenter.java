/*
 * Presenter contract for the city selection page, adding location start-up to list refresh and
 * common presenter calls.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListRefreshPresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 城市选择页面的P层
 */

public interface ICitySelectAtyPresenter<T> extends IBaseListRefreshPresenter<T>,ICommonPresenter {
    void initBaiduLocation();
}
