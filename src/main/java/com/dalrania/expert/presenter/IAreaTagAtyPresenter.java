package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListRefreshPresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 地区标签的p层
 */

public interface IAreaTagAtyPresenter <T> extends IBaseListRefreshPresenter<T>,ICommonPresenter{
}
