package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 进行中问题的p层
 */

public interface IAskFrgPresenter extends ICommonPresenter {

}
