package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 一级注册页面的P层
 */

public interface IRegisterAtyPresenter extends ICommonPresenter {
    void getValidCode(String mobile);

    void jumpRegisterSecondAty();
    /**
     * These are the same three Strings that IRegisterSecondAtyPresenter.register later takes
     * first.
     */
    void goNext(String mobileStr, String validCodeStr, String passWordStr);
    void playGetCodeAnim();
    void showMessage(String msg);

}
