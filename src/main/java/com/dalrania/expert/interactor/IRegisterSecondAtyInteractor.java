package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * Second step: register resends phone and code with device and push IDs; Code is the invite code.
 */
public interface IRegisterSecondAtyInteractor extends ICommonInteractor {

    /**
     * 注册用户信息操作
     *
     * @param expertPhone   电话
     * @param validateCode  验证码
     * @param deviceId      设备的编号
     * @param registationId 推送ID
     * @param expertName    用户名称
     * @param expertBirth   出生日期
     * @param Code          邀请码
     */
    void register(String expertPhone, String validateCode,
                  String deviceId, String registationId,
                  String expertName, String expertBirth, String Code);

}
