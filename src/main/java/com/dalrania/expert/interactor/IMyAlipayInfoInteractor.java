package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 我的支付宝账号页面的逻辑
 */
public interface IMyAlipayInfoInteractor extends ICommonInteractor {

    /**
     * 绑定支付宝账号
     *
     * @param expertId    用户Id
     * @param alipayAccount  绑定账号
     * @param alipayName 绑定名称
     * @param password     密码
     * @param validateCode 验证码
     */
    void bindAlipayInfo(int expertId, String alipayAccount, String alipayName,
                        String password, String validateCode);

    /**
     * 请求支付宝账号的接口
     *
     * @param expertId 用户ID
     */
    void queryAlipayInfo(int expertId);
}
