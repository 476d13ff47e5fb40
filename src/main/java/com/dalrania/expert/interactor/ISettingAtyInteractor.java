package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * logout takes isActiveExit as an int flag, while setDisturb uses a boolean; queryDisturb takes
 * only the ID.
 */
public interface ISettingAtyInteractor extends ICommonInteractor {

    /**
     * 设置免打扰模式
     *
     * @param expertId    用户ID
     * @param notDisturb true / false
     */
    void setDisturb(int expertId, boolean notDisturb);

    /**
     * @param expertId 用户的ID
     */
    void queryDisturb(int expertId);

    /**
     * 退出登录
     *
     * @param exitSignType 退出类型
     * @param expertId     用户ID
     */
    void logout(int exitSignType, final int expertId);
}
