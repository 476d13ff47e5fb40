package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 待处理问题的p层
 */

public interface ITaskFrgPresenter  extends ICommonPresenter {
}
