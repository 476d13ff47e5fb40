/*
 * Drives the first registration step: requesting a verification code for a phone number, then
 * submitting the phone, invite code and verification code to move on. The two requests keep
 * separate Call fields, so cancelRequest can stop both. A success triggers playGetCodeAnim or
 * jumpRegisterSecondAty. Every failure kind and every non-200 response ends in
 * presenter.showMessage.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IRegisterAtyInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IRegisterAtyPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

public class RegisterAtyInteractor extends BaseInteractor implements IRegisterAtyInteractor {

    /**
     * Separate fields let a code request and a submission be pending together without one
     * replacing the other's reference.
     */
    private Call<CommonResponseWrapper> validCodeCall;
    private Call<CommonResponseWrapper> registerCall;

    private IRegisterAtyPresenter presenter;

    public RegisterAtyInteractor(IRegisterAtyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        if (validCodeCall != null) validCodeCall.cancel();
        if (registerCall != null) registerCall.cancel();
    }

    @Override
    public void getValidCode(String phone) {
        // Every call builds a new request, and nothing here blocks a second code request while the
        // first is still pending.
        validCodeCall = ApiManager.getLoginRegisterApi().getRegisterCode(phone);
        validCodeCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((CommonResponseWrapper) response);
            }

            @Override
            public void onNetWorkError(String errorMsg) {
                presenter.showMessage(errorMsg);
            }

            @Override
            public void onInternalError(String errorMsg) {
                presenter.showMessage(errorMsg);
            }

            @Override
            public void onServerError(String errorMsg) {
                presenter.showMessage(errorMsg);
            }

            @Override
            public void onUnKnowError(String errorMsg) {
                presenter.showMessage(errorMsg);
            }

            private void handleResponse(CommonResponseWrapper response) {
                // The animation runs only after the server accepts the request with code 200.
                if (response != null && response.code == 200) {
                    presenter.playGetCodeAnim();
                } else if (response != null) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void goNext(String phone, String inviteCode, String validateCode) {
        // The three values go to registerNext unchecked by this class.
        registerCall = ApiManager.getLoginRegisterApi().registerNext(phone, inviteCode, validateCode);
        registerCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((CommonResponseWrapper) response);
            }

            @Override
            public void onNetWorkError(String errorMsg) {
                presenter.showMessage(errorMsg);
            }

            @Override
            public void onInternalError(String errorMsg) {
                presenter.showMessage(errorMsg);
            }

            @Override
            public void onServerError(String errorMsg) {
                presenter.showMessage(errorMsg);
            }

            @Override
            public void onUnKnowError(String errorMsg) {
                presenter.showMessage(errorMsg);
            }

            private void handleResponse(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    // Moving to the next step depends only on the server's 200. No data from the
                    // response is passed along.
                    presenter.jumpRegisterSecondAty();
                } else if (response != null) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }
}
