/*
 * Empty extension of IFrgCommonInteractor, so implementers need only that interface's methods.
 */
package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.IFrgCommonInteractor;

public interface ITaskFrgInteractor extends IFrgCommonInteractor {

}
