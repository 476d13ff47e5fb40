/*
 * Adds a single void request, getShakeData, which takes one int id, to ICommonInteractor.
 */
package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

public interface IShakeDataInteractor extends ICommonInteractor {

    /**
     * 以下获取待参数是录音的ID：
     */
    void getShakeData(int Id);
}
