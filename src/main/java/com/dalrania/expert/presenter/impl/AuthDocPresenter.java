/*
 * Sends upload and status-query requests for an expert's authentication images to an interactor
 * and passes every callback straight to the view. An upload ends in uploadSuccess or uploadError,
 * and a query in querySuccess. showMessage forwards tip text. The presenter holds no state beyond
 * its final view and interactor.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IAuthDocInteractor;
import com.dalrania.expert.interactor.impl.AuthDocInteractor;
import com.dalrania.expert.pojo.response.QueryAuthResponse;
import com.dalrania.expert.presenter.IAuthDocPresenter;
import com.dalrania.expert.ui.view.IAuthDocAty;

public class AuthDocPresenter implements IAuthDocPresenter {

    private final IAuthDocAty view;

    private final IAuthDocInteractor interactor;

    public AuthDocPresenter(IAuthDocAty view) {

        this.view = view;
        interactor = new AuthDocInteractor(this);
    }

    @Override
    public void uploadAuthImage(String idCardUrl, String credentials1Url,
        String credentials2Url, String credentials3Url, int expertId) {

        // All four image URLs are sent in one call for the expert. The result returns through
        // uploadSuccess or uploadError.
        interactor.uploadAuthImage(idCardUrl, credentials1Url, credentials2Url,
            credentials3Url, expertId);
    }

    @Override
    public void queryAuthStatus(int userId) {

        // A reply reaches the view only through querySuccess, which passes on the whole
        // QueryAuthResponse.
        interactor.queryAuthStatus(userId);
    }

    @Override
    public void showMessage(String tip) {

        view.showMessage(tip);
    }

    @Override
    public void uploadSuccess() {

        view.uploadSuccess();
    }

    @Override
    public void querySuccess(QueryAuthResponse response) {

        view.querySuccess(response);
    }

    @Override
    public void uploadError(String tip) {

        view.uploadError(tip);
    }

    /**
     * There is no start-up work; callers trigger queryAuthStatus or uploadAuthImage themselves.
     */
    @Override
    public void initialized() {

    }

    @Override
    public void cancelRequest() {

        // Only pending interactor requests are cancelled; the view gets no callback from here.
        interactor.cancelRequest();
    }

}
