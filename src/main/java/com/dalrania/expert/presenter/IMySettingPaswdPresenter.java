package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我设置的支付密码的p层
 */

public interface IMySettingPaswdPresenter extends ICommonPresenter {
    void setAlipayPassword(int expertId, String payPassword, String payPasswordConfirm, String signature);

    void setAlipayPasswordOk();

    /**
     * These are the same parameters as setAlipayPassword, with the SMS auth code added in front.
     */
    void resetAlipayPassword(String authCode, int expertId, String payPassword, String payPasswordConfirm, String signature);

    void setAuthCodeOk(String data);

    void setAuthCode(int uid);

    void showMessage(String msg);

}
