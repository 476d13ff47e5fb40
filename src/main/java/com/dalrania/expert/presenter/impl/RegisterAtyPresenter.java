/*
 * Handles the first registration step. getValidCode asks for a verification code for a phone
 * number, and goNext submits the phone, invite code and code. The interactor answers by asking for
 * the get-code animation, a message, or the move to the second step. Each answer goes to the view.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IRegisterAtyInteractor;
import com.dalrania.expert.interactor.impl.RegisterAtyInteractor;
import com.dalrania.expert.presenter.IRegisterAtyPresenter;
import com.dalrania.expert.ui.view.IRegisterAty;

public class RegisterAtyPresenter implements IRegisterAtyPresenter {
    private IRegisterAty view;
    private IRegisterAtyInteractor interactor;

    public RegisterAtyPresenter(IRegisterAty view) {
        this.view = view;
        interactor = new RegisterAtyInteractor(this);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void getValidCode(String phone) {
        interactor.getValidCode(phone);
    }

    @Override
    public void goNext(String phone, String inviteCode, String validateCode) {
        // The values go to the interactor in the same order, with no checks here.
        interactor.goNext(phone,inviteCode,validateCode);
    }

    @Override
    public void playGetCodeAnim() {
        view.playGetCodeAnim();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void jumpRegisterSecondAty() {
        view.jumpRegisterSecondAty();
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

}
