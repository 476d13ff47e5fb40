/*
 * Declares callbacks for a queried AlipayInfoBean, a completed bind and a message.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.pojo.model.AlipayInfoBean;

public interface IMyAlipayInfoAty {
    void queryProfitInfoOK(AlipayInfoBean data);

    void bindAlipayInfoOk();

    void showMessage(String message);
}
