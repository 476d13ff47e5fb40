/*
 * Presenter contract for the login page: requesting a code, logging in, navigation and user
 * notices.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 登陆页面的p层
 */

public interface ILoginAtyPresenter extends ICommonPresenter {

    void jumpMainAty();

    void getLoginCode(String mobile);

    void login(int appType,String phone,String token,String validateCode);

    void playGetCodeAnim();

    void showFrozenNotify(String msg);

    void showMessage(String message);

}
