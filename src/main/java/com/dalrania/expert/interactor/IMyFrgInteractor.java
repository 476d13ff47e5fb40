package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 我的页面的中转Interactor接口
 */
public interface IMyFrgInteractor extends ICommonInteractor {

    /**
     * 签到的网络请求
     *
     * @param expertId 用户ID
     */
    void signIn(int expertId);

    /**
     * 查询自身的信息
     *
     * @param expertId 用户ID
     */
    void queryExpertInfo(int expertId);
}
