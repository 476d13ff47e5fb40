package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 我的支付宝账号页面的逻辑
 */
public interface IMyAlipayInfoInteractor extends ICommonInteractor {

    /**
     * 绑定支付宝账号
     *
     * @param expertId            用户Id
     * @param payAccount          绑定账号
     * @param payIdentityCard     身份证号
     * @param payIdentityCardName 绑定名称
     * @param signature           签名
     */
    void bindAlipayInfo(int expertId, String payAccount, String payIdentityCard,
                        String payIdentityCardName, String signature);

    /**
     * 请求支付宝账号的接口
     *
     * @param expertId 用户ID
     */
    void queryAlipayInfo(int expertId);
}
