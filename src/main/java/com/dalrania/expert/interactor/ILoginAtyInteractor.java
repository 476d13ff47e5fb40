package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * Two steps: getLoginCode requests the code, then login sends phone, code, client and push ID.
 */
public interface ILoginAtyInteractor extends ICommonInteractor {

    /**
     * 获取服务端数据
     *
     * @param appType      应用类型
     * @param phone        电话
     * @param token        推送ID
     * @param validateCode 验证码
     */
    void login(int appType, String phone, String token,
               String validateCode);

    /**
     * 发送请求获取登录验证码的网络请求
     *
     * @param expertPhone 电话
     */
    void getLoginCode(String expertPhone);
}
