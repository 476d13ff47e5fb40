package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 设置/重置密码页面的逻辑
 */
public interface IMySettingPaswdInteractor extends ICommonInteractor {

    /**
     * 获取验证码的网络请求
     *
     * @param expertId 用户Id
     */
    void setAuthCode(int expertId);

    /**
     * @param expertId           用户ID
     * @param payPassword        密码
     * @param payPasswordConfirm 确认密码
     * @param signature          签名
     */
    void setAlipayPassword(int expertId, String payPassword, String payPasswordConfirm, String signature);

    /**
     * @param authCode           验证码
     * @param expertId           用户ID
     * @param payPassword        密码
     * @param payPasswordConfirm 确认密码
     * @param signature          签名
     */
    void resetAlipayPassword(String authCode, int expertId, String payPassword, String payPasswordConfirm, String signature);
}
