package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * Second step: register resends phone and code with device and push IDs; Code is the invite code.
 */
public interface IRegisterSecondAtyInteractor extends ICommonInteractor {

    /**
     * 注册用户信息操作
     *
     * @param brandIds       品牌ID
     * @param cityId         城市ID
     * @param tagIds         领域ID
     * @param invitationCode 邀请码
     * @param expertName     用户名称
     * @param expertPhone    电话
     * @param headUrl        头像地址
     */
    void register(String brandIds, String cityId,
                  String tagIds, String invitationCode,
                  String expertName, String expertPhone, String headUrl);

}
