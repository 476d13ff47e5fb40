package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 在App中所有使用地区选择的地方，都是使用ICitySelectInteractor接口
 */
public interface IAreaTagInteractor extends ICommonInteractor {

}
