/*
 * Declares callbacks for loaded person info, a sign success and a message.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.pojo.model.AccountBean;

public interface IMyFrg {
    /**
     * Takes the nested AccountBean type, not the response class of the same simple name.
     */
    void getPersonInfoSuccess(AccountBean.PersonDetailInfo data);

    void signSuccess();

    void showMessage(String message);
}
