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
     * @param expertId     用户ID
     * @param isActiveExit 是否是主动退出
     */
    void logout(int expertId, final int isActiveExit);
}
