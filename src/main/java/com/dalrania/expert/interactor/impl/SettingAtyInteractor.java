/*
 * Sends three settings-screen requests: safe exit, a do-not-disturb update and a do-not-disturb
 * status query. Each one builds a Retrofit call, stores it in its own field and enqueues it with a
 * CommonApiUtils.ApiCallback. The callback reports the outcome to the presenter given at
 * construction. Transport failures for logout and the status query go to showMessage, while every
 * setDisturb failure goes to onDisturbSetError.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.ISettingAtyInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.response.SettingDisturbResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.ISettingAtyPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

public class SettingAtyInteractor extends BaseInteractor implements ISettingAtyInteractor {

    /**
     * Receives every result and error from all three requests; it is set once in the constructor.
     */
    private ISettingAtyPresenter presenter;

    /**
     * Each field holds only the most recent call of its kind, because a new request overwrites it;
     * an earlier call still in flight can then no longer be cancelled through cancelRequest.
     */
    private Call<CommonResponseWrapper> logoutCall;
    private Call<CommonResponseWrapper> setDisturbCall;
    private Call<SettingDisturbResponse> queryDisturbCall;

    public SettingAtyInteractor(ISettingAtyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        // Each field stays null until its request method has run once, so every cancel is guarded
        // by a null check.
        if (logoutCall != null)
            logoutCall.cancel();
        if (setDisturbCall != null)
            setDisturbCall.cancel();
        if (queryDisturbCall != null) {
            queryDisturbCall.cancel();
        }
    }

    @Override
    public void logout(int exitSignType, int expertId) {

        // exitSignType and expertId are passed to safeExit unchanged.
        logoutCall = ApiManager.getLoginRegisterApi().safeExit(exitSignType, expertId);
        logoutCall.enqueue(new CommonApiUtils.ApiCallback<CommonResponseWrapper>() {
            @Override
            public void onSuccess(CommonResponseWrapper response) {
                handleLogoutResult(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.showMessage(message);
            }

            // A 200 reply leads to jumpLoginAty. A non-200 reply with a non-empty message shows
            // that message. A null reply, or a non-200 reply with an empty message, gives the
            // presenter no callback.
            public void handleLogoutResult(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    presenter.jumpLoginAty();
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void setDisturb(int userId, boolean isAccept) {
        // userId and isAccept are passed to setDisturb unchanged.
        setDisturbCall = ApiManager.getUserApi().setDisturb(userId, isAccept);
        setDisturbCall.enqueue(new CommonApiUtils.ApiCallback<CommonResponseWrapper>() {
            @Override
            public void onSuccess(CommonResponseWrapper response) {
                handleLogoutResult(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.onDisturbSetError(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.onDisturbSetError(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.onDisturbSetError(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.onDisturbSetError(message);
            }

            // This helper is local to the setDisturb callback and separate from the logout helper
            // of the same name.
            public void handleLogoutResult(CommonResponseWrapper response) {
                // A 200 reply produces no presenter call at all. Only a non-200 reply with a
                // non-empty message reaches onDisturbSetError; a null reply or an empty message is
                // silent.
                if (response != null && response.code == 200) {
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.onDisturbSetError(response.message);
                }
            }
        });

    }

    @Override
    public void queryDisturb(int userId) {

        // Asks for the user's current do-not-disturb status; the answer arrives asynchronously
        // through queryDisturbSuccess.
        queryDisturbCall = ApiManager.getUserApi().queryDisturbStatus(userId);
        queryDisturbCall.enqueue(new CommonApiUtils.ApiCallback<SettingDisturbResponse>() {
            @Override
            public void onSuccess(SettingDisturbResponse response) {
                handleQueryDisturbResult(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.showMessage(message);
            }

            public void handleQueryDisturbResult(SettingDisturbResponse response) {
                // The reply needs code 200 and non-null data before noDisturb is read. Any other
                // reply, for example code 500, gives the presenter no callback, so the view keeps
                // its previous state.
                if (response != null && response.code == 200 && response.data != null) {
                    presenter.queryDisturbSuccess(response.data.noDisturb);
                }
            }
        });
    }
}
