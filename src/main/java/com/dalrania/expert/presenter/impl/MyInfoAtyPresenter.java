/*
 * Serves the personal info screen. saveHead sends a new head photo and queryAuth asks for the
 * account's auth status, both through the interactor. The callbacks forward the saved photo path,
 * the mobile number from the auth query, or a message to the view.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMyInfoAtyInteractor;
import com.dalrania.expert.interactor.impl.MyInfoAtyInteractor;
import com.dalrania.expert.presenter.IMyInfoAtyPresenter;
import com.dalrania.expert.ui.view.IMyInfoAty;

public class MyInfoAtyPresenter implements IMyInfoAtyPresenter {
    /**
     * 回调接口
     */
    private final IMyInfoAty view;

    /**
     *业务逻辑接口
     */
    private IMyInfoAtyInteractor interactor;

    public MyInfoAtyPresenter(IMyInfoAty view) {
        this.view = view;
        interactor = new MyInfoAtyInteractor(this);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void saveHead(int userId,String photo) {
        interactor.saveHead(userId,photo);
    }

    @Override
    public void saveSuccess(String photoPath) {
        // The presenter's saveSuccess maps to the view's onSaveSuccess. The path is passed
        // unchanged.
        view.onSaveSuccess(photoPath);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void queryAuthSuccess(String mobile) {
        view.onQueryAuthSuccess(mobile);
    }

    @Override
    public void queryAuth(int userId) {
        // queryAuth maps to the interactor's queryAuthStatus, whose answer returns through
        // queryAuthSuccess.
        interactor.queryAuthStatus(userId);
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }
}
