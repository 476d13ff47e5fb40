/*
 * Uploads a new head icon for a user and queries the user's auth status, reporting both to the
 * presenter. Both are queued Retrofit calls kept in fields for cancelRequest. The upload reports
 * every failure as a message. The auth query reports only a successful status, mapped through
 * AccountBeanBuilder.getAuth, and ignores every failure.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IMyInfoAtyInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AccountBeanBuilder;
import com.dalrania.expert.pojo.response.QueryAuthResponse;
import com.dalrania.expert.pojo.response.UploadHeadResponse;
import com.dalrania.expert.presenter.IMyInfoAtyPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

public class MyInfoAtyInteractor implements IMyInfoAtyInteractor {

    private final IMyInfoAtyPresenter presenter;
    private Call<UploadHeadResponse> saveHeadCall;
    private Call<QueryAuthResponse> authCall;

    public MyInfoAtyInteractor(IMyInfoAtyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveHead(int userID, String photo) {
        // photo is sent as the String the caller passes in.
        saveHeadCall = ApiManager.getUserApi().saveHeadIcon(userID, photo);
        saveHeadCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSave((UploadHeadResponse) obj);
            }

            @Override
            public void onNetWorkError(String errorMessage) {
                presenter.showMessage(errorMessage);
            }

            @Override
            public void onInternalError(String errorMessage) {
                presenter.showMessage(errorMessage);
            }


            @Override
            public void onServerError(String errorMessage) {
                presenter.showMessage(errorMessage);
            }

            @Override
            public void onUnKnowError(String errorMessage) {
                presenter.showMessage(errorMessage);
            }


            public void handleSave(UploadHeadResponse response) {
                if (response != null && response.code == 200) {
                    // On success, response.data goes to saveSuccess without a null check, unlike
                    // the auth handler below.
                    presenter.saveSuccess(response.data);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void queryAuthStatus(int userID) {
        authCall = ApiManager.getUserApi().queryAuthStatus(userID);
        authCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleAuth((QueryAuthResponse) obj);

            }

            // All four failure hooks are empty. A failed auth query, like a non-200 or data-less
            // response in handleAuth, leaves the presenter without any call.
            @Override
            public void onNetWorkError(String errorMessage) {

            }

            @Override
            public void onInternalError(String errorMessage) {

            }


            @Override
            public void onServerError(String errorMessage) {

            }

            @Override
            public void onUnKnowError(String errorMessage) {

            }

            public void handleAuth(QueryAuthResponse response) {
                if (response != null && response.code == 200 && response.data != null) {
                    // examineStatus is mapped by the same AccountBeanBuilder.getAuth that
                    // MyFrgInteractor applies to isAuth.
                    presenter.queryAuthSuccess(AccountBeanBuilder.getAuth(response.data.examineStatus));
                }
            }

        });
    }

    @Override
    public void cancelRequest() {
        // Either field may still be null if its request was never started.
        if (saveHeadCall != null) {
            saveHeadCall.cancel();
        }

        if (authCall != null) {
            authCall.cancel();
        }
    }
}
