/*
 * Adds one void request, getAllCityData, to ICommonInteractor. City data is not returned from the
 * call.
 */
package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

public interface ICitySelectAtyInteractor extends ICommonInteractor{

    /**
     * 获取所有的城市信息
     *
     */
    void getAllCityData();
}
