package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.IFrgCommonInteractor;

/**
 * 助理页面的interactor
 */
public interface IAskFrgInteractor extends IFrgCommonInteractor {

}
