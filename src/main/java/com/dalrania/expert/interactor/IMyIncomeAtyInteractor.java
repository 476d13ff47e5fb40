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
     * @param amount          当前收益
     * @param drawMoneyAmount 提现金额
     * @param expertId        用户ID
     * @param payPassword     支付密码
     * @param signature       签名
     */
    void drawMoney(String amount, int drawMoneyAmount, int expertId, String payPassword, String signature);

    /**
     * 检查密码是否存在
     *
     * @param expertId 用户ID
     */
    void checkPassIsLock(int expertId);
}
