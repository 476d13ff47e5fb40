/*
 * Connects the settings screen to its interactor. Logout and do-not-disturb requests from the view
 * go straight to the interactor. The interactor answers through showMessage, jumpLoginAty,
 * queryDisturbSuccess and onDisturbSetError, and each answer is handed unchanged to the view. The
 * presenter passes itself to the interactor it creates, so the two refer to each other for as long
 * as the presenter lives.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.ISettingAtyInteractor;
import com.dalrania.expert.interactor.impl.SettingAtyInteractor;
import com.dalrania.expert.presenter.ISettingAtyPresenter;
import com.dalrania.expert.ui.view.ISettingAty;

public class SettingAtyPresenter implements ISettingAtyPresenter{

    private ISettingAty view;
    private ISettingAtyInteractor interactor;

    public SettingAtyPresenter(ISettingAty view) {
        this.view = view;
        // The interactor gets this presenter as its callback target, which is how its results
        // reach the view.
        interactor = new SettingAtyInteractor(this);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void jumpLoginAty() {
        view.jumpLoginAty();
    }

    @Override
    public void logout(int exitSignType,int expertId) {
        interactor.logout(exitSignType,expertId);
    }

    @Override
    public void setDisturb(int expertID, boolean timed) {
        interactor.setDisturb(expertID,timed);
    }

    @Override
    public void queryDisturb(int expertID) {
        interactor.queryDisturb(expertID);

    }

    @Override
    public void queryDisturbSuccess(boolean timed) {
        view.onQueryDisturbSuccess(timed);
    }

    @Override
    public void onDisturbSetError(String msg) {
        view.onDisturbSetError(msg);
    }

    /**
     * Does nothing, so the view learns the current disturb state only after queryDisturb is
     * called.
     */
    @Override
    public void initialized() {

    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }
}
