package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.ProfitTotalBean;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我的收入页面的p层
 */

public interface IMyIncomeAtyPresenter extends ICommonPresenter {
    void getTotalProfit(int uid);

    void refreshView(ProfitTotalBean data);

    /**
     * amount is a String, not a number; sign and alipay are Strings that follow uid.
     */
    void drawMoney(String amount, int actType, int uid, String sign, String alipay);

    void drawMoneySuccess();

    void showMessage(String msg);

    void checkPassIsLock(int uid);

    void passLock();
}
