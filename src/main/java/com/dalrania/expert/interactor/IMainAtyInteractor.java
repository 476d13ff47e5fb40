/*
 * Declares no members beyond those it inherits from IFrgCommonInteractor.
 */
package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.IFrgCommonInteractor;

public interface IMainAtyInteractor extends IFrgCommonInteractor {

}
