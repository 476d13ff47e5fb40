package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 我的收益页面的逻辑
 */
public interface IMyIncomeAtyInteractor extends ICommonInteractor {

    /**
     * @param expertId 用户ID
     */
    void getTotalProfit(int expertId);

    /**
     * @param reqSource    请求来源
     * @param expertId     用户ID
     * @param withdrawCash 提现金额
     * @param alipayAccount  支付宝账号
     * @param alipayName 支付宝姓名（真实姓名）
     */
    void drawMoney(String reqSource, int expertId, int withdrawCash, String alipayAccount, String alipayName);

    /**
     * 检查密码是否存在
     *
     * @param expertId 用户ID
     */
    void checkPassIsLock(int expertId);
}
