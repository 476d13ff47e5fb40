package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * Two steps: getLoginCode requests the code, then login sends phone, code, client and push ID.
 */
public interface ILoginAtyInteractor extends ICommonInteractor {

    /**
     * 获取服务端数据
     *
     * @param expertPhone   电话
     * @param validateCode  验证码
     * @param client        点击标签而调用的
     * @param registationId 推送ID
     */
    void login(int expertPhone, String validateCode, String client,
               String registationId);

    /**
     * 发送请求获取登录验证码的网络请求
     *
     * @param expertPhone 电话
     */
    void getLoginCode(String expertPhone);
}
