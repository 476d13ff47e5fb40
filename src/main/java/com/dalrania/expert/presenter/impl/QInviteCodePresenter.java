/*
 * Fetches the user's invite code. queryInviteCode asks the interactor, which replies with
 * setInviteCode on success. On failure it sends showErrorMessage with a message and a
 * CommonApiUtils.Error. Both go straight to the view.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IQueryInviteCodeInteractor;
import com.dalrania.expert.interactor.impl.QueryInviteCodeInteractor;
import com.dalrania.expert.presenter.IQInviteCodePresenter;
import com.dalrania.expert.ui.view.IQInviteAty;
import com.dalrania.library.net.CommonApiUtils;

public class QInviteCodePresenter implements IQInviteCodePresenter {
    IQInviteAty view;
    IQueryInviteCodeInteractor interactor;

    public QInviteCodePresenter(IQInviteAty view) {
        this.view = view;
        interactor = new QueryInviteCodeInteractor(this);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void queryInviteCode(int userId) {
        interactor.queryInviteCode(userId);
    }

    @Override
    public void showErrorMessage(String message, CommonApiUtils.Error error) {
        // The message and the Error value both go to the view unchanged.
        view.showErrorMessage(message,error);
    }

    @Override
    public void setInviteCode(String inviteCode) {
        view.setInviteCode(inviteCode);
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }
}
