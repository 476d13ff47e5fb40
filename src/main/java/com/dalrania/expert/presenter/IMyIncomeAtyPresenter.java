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
     * amount is a String, not a number; payPassword and signature are Strings that follow
     * expertId.
     */
    void drawMoney(String amount, int drawMoneyAmount, int expertId, String payPassword, String signature);

    void drawMoneySuccess();

    void showMessage(String msg);

    void checkPassIsLock(int uid);

    void passLock();
}
