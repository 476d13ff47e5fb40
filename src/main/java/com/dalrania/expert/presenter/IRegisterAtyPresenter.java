/*
 * Presenter contract for the first registration step: getting a code, moving to the second step,
 * and notices.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 一级注册页面的P层
 */

public interface IRegisterAtyPresenter extends ICommonPresenter {
    void getValidCode(String mobile);

    void jumpRegisterSecondAty();
    void goNext(String phone, String inviteCode, String validateCode);
    void playGetCodeAnim();
    void showMessage(String msg);

}
