package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 登陆页面的p层
 */

public interface ILoginAtyPresenter extends ICommonPresenter {

    void jumpMainAty();

    void getLoginCode(String mobile);

    /**
     * verification is an int, passed before the phone, code and password Strings.
     */
    void login(int verification,String mobilePhone,String code,String password);

    void playGetCodeAnim();

    void showFrozenNotify(String msg);

    void showMessage(String message);

}
