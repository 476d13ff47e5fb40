/*
 * Handles phone login with a verification code. getLoginCode asks the interactor for a code, and
 * login sends the app type, phone, token and code. Each interactor callback goes to the view
 * unchanged: the code-button animation, messages, moving to the main screen, or a frozen-account
 * notice with its time.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.ILoginAtyInteractor;
import com.dalrania.expert.interactor.impl.LoginAtyInteractor;
import com.dalrania.expert.presenter.ILoginAtyPresenter;
import com.dalrania.expert.ui.view.ILoginAty;

public class LoginAtyPresenter implements ILoginAtyPresenter {

    private ILoginAty view;

    private ILoginAtyInteractor interactor;

    public LoginAtyPresenter(ILoginAty view) {

        this.view = view;
        this.interactor = new LoginAtyInteractor(this);
    }

    @Override
    public void getLoginCode(String phone) {

        // The view's code animation starts only when the interactor calls playGetCodeAnim, not
        // here.
        this.interactor.getLoginCode(phone);
    }

    @Override
    public void login(int appType, String phone, String token, String validateCode) {

        // The outcome comes back through jumpMainAty, showFrozenNotify or showMessage.
        this.interactor.login(appType, phone, token, validateCode);
    }

    @Override
    public void playGetCodeAnim() {

        this.view.playGetCodeAnim();
    }

    @Override
    public void showMessage(String tip) {

        this.view.showMessage(tip);
    }

    @Override
    public void jumpMainAty() {

        this.view.jumpMainAty();
    }

    @Override
    public void showFrozenNotify(String time) {

        // The frozen time string is passed to the view exactly as it was received.
        this.view.showFrozenNotify(time);
    }

    /**
     * There is no start-up work; nothing happens until getLoginCode or login is called.
     */
    @Override
    public void initialized() {

    }

    @Override
    public void cancelRequest() {

        this.interactor.cancelRequest();
    }

}
