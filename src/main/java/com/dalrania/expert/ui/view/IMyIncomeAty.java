/*
 * Declares five callbacks; obtainAlipayCode alone reports both a message and a boolean result
 * rather than using separate success and failure methods.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.pojo.model.ProfitTotalBean;

public interface IMyIncomeAty {

    void showMessage(String message);

    void drawMoneySuccess();

    void refreshView(ProfitTotalBean data);

    void passLock();

    void obtainAlipayCode(String msg, boolean result);
}
