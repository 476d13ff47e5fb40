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
     * Four Strings in a row; name, phone, password and code must stay in this order.
     */
    void bindAlipayInfo(int uid, String name, String phone, String password, String code);

    void bindAlipayInfoOk();

    void showMessage(String msg);
}
