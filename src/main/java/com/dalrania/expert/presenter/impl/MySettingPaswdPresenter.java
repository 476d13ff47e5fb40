/*
 * Shared by two password screens. One constructor binds the screen that sets the pay password. The
 * other binds the screen that sends an auth code for a reset. Only the matching view field is
 * filled. showMessage reaches whichever view is set, while setAlipayPasswordOk and setAuthCodeOk
 * each call one view directly.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMySettingPaswdInteractor;
import com.dalrania.expert.interactor.impl.MySettingPaswdInteractor;
import com.dalrania.expert.presenter.IMySettingPaswdPresenter;
import com.dalrania.expert.ui.view.IMySettingPasswordAty;
import com.dalrania.expert.ui.view.IMySettingPsdMsgAty;

public class MySettingPaswdPresenter implements IMySettingPaswdPresenter{
    IMySettingPasswordAty passwordView;
    IMySettingPaswdInteractor interactor;
    IMySettingPsdMsgAty psdMsgView;

    /**
     * passwordView stays null with this constructor.
     */
    public MySettingPaswdPresenter(IMySettingPsdMsgAty view) {
        this.psdMsgView = view;
        interactor = new MySettingPaswdInteractor(this);
    }

    /**
     * psdMsgView stays null with this constructor.
     */
    public MySettingPaswdPresenter(IMySettingPasswordAty view) {
        this.passwordView = view;
        interactor = new MySettingPaswdInteractor(this);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void showMessage(String message) {
        // The two checks are separate. Only the view from the chosen constructor is non-null, so
        // exactly one view gets the message.
        if (passwordView != null) {
            passwordView.showMessage(message);
        }
        if (psdMsgView != null) {
            psdMsgView.showMessage(message);
        }
    }

    @Override
    public void setAlipayPassword(int expertId, String payPassword, String payPasswordConfirm, String signature) {
        // Both the password and its confirmation are passed on. They are not compared here.
        interactor.setAlipayPassword(expertId, payPassword, payPasswordConfirm, signature);
    }

    @Override
    public void setAlipayPasswordOk() {
        // This uses passwordView without a check, so it expects the IMySettingPasswordAty
        // constructor.
        passwordView.setAlipayPasswordOk();
    }

    @Override
    public void setAuthCode(int userId) {
        interactor.setAuthCode(userId);
    }

    @Override
    public void resetAlipayPassword(String authCode, int expertId, String payPassword, String payPasswordConfirm, String signature) {
        // The arguments are passed on in the order received.
        interactor.resetAlipayPassword(authCode,expertId,payPassword,payPasswordConfirm,signature);
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

    @Override
    public void setAuthCodeOk(String phone) {
        // This uses psdMsgView without a check, so it expects the IMySettingPsdMsgAty constructor.
        psdMsgView.setAuthCodeOk(phone);
    }
}
