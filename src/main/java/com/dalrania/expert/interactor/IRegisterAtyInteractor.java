package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * First registration step: getValidCode, then goNext checks the code with phone and push ID.
 */
public interface IRegisterAtyInteractor extends ICommonInteractor {

    /**
     * 获取服务端数据
     *
     * @param expertPhone 用户ID
     */
    void getValidCode(String expertPhone);

    /**
     * 验证验证码是否正确
     *
     * @param phone        用户的手机号
     * @param inviteCode   邀请码
     * @param validateCode 验证码
     */
    void goNext(final String phone, String inviteCode, String validateCode);

}
