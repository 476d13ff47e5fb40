/*
 * Presenter contract for the 'my' tab: profile query, sign-in and their callbacks.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我的（fragment）页面的P层
 */

public interface IMyFrgPresenter extends ICommonPresenter {
    void queryExpertInfo(int uid);

    /**
     * Takes AccountBean's nested PersonDetailInfo, not the response class of that name.
     */
    void getPersonInfoSuccess(AccountBean.PersonDetailInfo info);

    void signIn(int uid);

    void signSuccess();

    void showMessage(String message);
}
