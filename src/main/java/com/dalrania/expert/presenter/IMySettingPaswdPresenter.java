package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我设置的支付密码的p层
 */

public interface IMySettingPaswdPresenter extends ICommonPresenter {
    void setAlipayPassword(int uid, String confirmPaswd, String password, String phone);

    void setAlipayPasswordOk();

    /**
     * These are the same parameters as setAlipayPassword, with the original password String added
     * in front.
     */
    void resetAlipayPassword(String originalPaswd, int uid, String confirmPaswd, String password, String phone);

    void setAuthCodeOk(String data);

    void setAuthCode(int uid);

    void showMessage(String msg);

}
