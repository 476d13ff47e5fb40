/*
 * Adds no members of its own. Everything comes from IFrgCommonInteractor.
 */
package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.IFrgCommonInteractor;

public interface IMessageFrgInteractor extends IFrgCommonInteractor {

}
