package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 消息列表页面的p层
 */

public interface IMessageFrgPresenter extends ICommonPresenter {
}
