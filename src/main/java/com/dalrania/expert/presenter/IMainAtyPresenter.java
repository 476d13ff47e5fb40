package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 主页面p层
 */

public interface IMainAtyPresenter extends ICommonPresenter {
}
