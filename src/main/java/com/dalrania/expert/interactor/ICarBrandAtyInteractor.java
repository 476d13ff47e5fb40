package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 车型选择器Interactor接口
 */
public interface ICarBrandAtyInteractor extends ICommonInteractor {

    /**
     * 获取所有品牌信息
     */
    void getAllCarBrand();
}
