package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.AlipayInfoBean;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我的支付宝账号的p层
 */

public interface IMyAlipayInfoPresenter extends ICommonPresenter {
    void queryProfitInfo(int uid);

    void queryProfitInfoOK(AlipayInfoBean data);

    /**
     * Four Strings in a row; they must stay in this order.
     */
    void bindAlipayInfo(int expertId, String payAccount, String payIdentityCard, String payIdentityCardName, String signature);

    void bindAlipayInfoOk();

    void showMessage(String msg);
}
