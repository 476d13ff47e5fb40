/*
 * Sends three payment-password requests for an expert through the user API: setting the password,
 * requesting an auth code, and resetting the password with an auth code. Every failure kind and
 * every non-blank non-200 message goes to presenter.showMessage, while successes go to one of two
 * presenter callbacks. Setting and resetting share the commonCall field and both end in
 * setAlipayPasswordOk, so the presenter cannot tell them apart from the callback alone. The
 * auth-code request keeps its own field, and cancelRequest cancels whatever each field currently
 * holds.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IMySettingPaswdInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.response.ResetPwdResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IMySettingPaswdPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

/**
 * Does not extend BaseInteractor, and none of its paths reports an empty state.
 */
public class MySettingPaswdInteractor implements IMySettingPaswdInteractor {

    IMySettingPaswdPresenter presenter;

    /**
     * Shared by setAlipayPassword and resetAlipayPassword. Starting one replaces the reference to
     * the other, so only the latest of the two can be cancelled.
     */
    Call<CommonResponseWrapper> commonCall;
    Call<ResetPwdResponse> authCodeCall;

    public MySettingPaswdInteractor(IMySettingPaswdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAlipayPassword(int expertId, String payPassword, String payPasswordConfirm, String signature) {
        // The password and its confirmation are sent as given, and nothing here compares them.
        commonCall = ApiManager.getUserApi().setAlipayPassword(expertId, payPassword, payPasswordConfirm, signature);
        commonCall.enqueue(new CommonApiUtils.ApiCallback() {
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

            // A null response, or a non-200 response with a null or empty message, is dropped
            // without any presenter call.
            private void handleResponse(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    presenter.setAlipayPasswordOk();
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void setAuthCode(int expertId) {
        // Kept in its own field, so an auth-code request survives in cancelRequest even while a
        // set or reset call replaces commonCall.
        authCodeCall = ApiManager.getUserApi().setAuthCode(expertId);
        authCodeCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ResetPwdResponse) response);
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

            private void handleResponse(ResetPwdResponse response) {
                if (response != null && response.code == 200) {
                    // The only success in this class that carries a payload: response.data goes
                    // straight to the presenter.
                    presenter.setAuthCodeOk(response.data);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void resetAlipayPassword(String authCode, int expertId, String payPassword, String payPasswordConfirm, String signature) {
        // authCode is sent first, ahead of the same expert id, password pair and signature that
        // setAlipayPassword sends.
        commonCall = ApiManager.getUserApi().resetAlipayPassword(authCode, expertId, payPassword, payPasswordConfirm, signature);
        commonCall.enqueue(new CommonApiUtils.ApiCallback() {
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
                    // Reports success through the same callback setAlipayPassword uses.
                    presenter.setAlipayPasswordOk();
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Each field is checked on its own, because either may still be null if its kind of
        // request was never started.
        if (commonCall != null) commonCall.cancel();
        if (authCodeCall != null) authCodeCall.cancel();
    }
}
