package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListRefreshPresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 二级品牌页面的p层
 */

public interface IBrandSelectAtyPresenter<T> extends IBaseListRefreshPresenter<T>,ICommonPresenter {
}
