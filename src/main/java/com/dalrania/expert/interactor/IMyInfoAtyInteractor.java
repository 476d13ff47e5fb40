package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * Head upload and auth status query both key on the same expertId.
 */
public interface IMyInfoAtyInteractor extends ICommonInteractor {

    /**
     * 请求设置/更新头像
     *
     * @param expertId 用户的ID
     * @param showPath 头像地址
     */
    void saveHead(int expertId, String showPath);

    /**
     * @param expertId 用于申请的ID
     */
    void queryAuthStatus(int expertId);
}
