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
     * @param expertId 用户ID
     * @param pass     密码
     * @param confirm  确认密码
     * @param code     验证码
     */
    void setAlipayPassword(int expertId, String pass, String confirm, String code);

    /**
     * @param phone    电话号码
     * @param expertId 用户ID
     * @param pass     密码
     * @param confirm  确认密码
     * @param code     验证码
     */
    void resetAlipayPassword(String phone, int expertId, String pass, String confirm, String code);
}
