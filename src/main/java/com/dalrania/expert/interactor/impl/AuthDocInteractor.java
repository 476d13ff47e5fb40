/*
 * Submits an expert's identity and credential image URLs and queries the current auth status,
 * reporting both to IAuthDocPresenter. Each operation keeps its own call in a separate field, so
 * both can be in flight at once. cancelRequest cancels whichever of the two exist. In both
 * operations every transport failure kind ends in presenter.showMessage, and a delivered response
 * goes to the matching parse method.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IAuthDocInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.response.QueryAuthResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IAuthDocPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

public class AuthDocInteractor implements IAuthDocInteractor {
    private IAuthDocPresenter presenter;
    private Call<CommonResponseWrapper> saveAuthCall;
    private Call<QueryAuthResponse> queryAuthCall;

    public AuthDocInteractor(IAuthDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void uploadAuthImage(String idCardUrl, String credentials1Url, String credentials2Url, String credentials3Url, int expertId) {
        // The four URLs and expertId are passed straight to saveAuthDoc, and nothing here checks
        // them.
        saveAuthCall = ApiManager.getUserApi().saveAuthDoc(idCardUrl, credentials1Url, credentials2Url, credentials3Url, expertId);
        saveAuthCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                parseSaveAuthResponse((CommonResponseWrapper) o);
            }

            @Override
            public void onNetWorkError(String msg) {
                presenter.showMessage(msg);
            }

            @Override
            public void onInternalError(String msg) {
                presenter.showMessage(msg);
            }

            @Override
            public void onServerError(String msg) {
                presenter.showMessage(msg);
            }

            @Override
            public void onUnKnowError(String msg) {
                presenter.showMessage(msg);
            }

            // Code 200 leads to uploadSuccess. Any other code reaches uploadError only when the
            // message is non-empty, so a failure without a message, or a null response, reports
            // nothing.
            public void parseSaveAuthResponse(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    presenter.uploadSuccess();
                } else {
                    if (response != null && !TextUtils.isEmpty(response.message)) {
                        presenter.uploadError(response.message);
                    }
                }
            }
        });
    }

    @Override
    public void queryAuthStatus(int expertId) {
        queryAuthCall = ApiManager.getUserApi().queryAuthStatus(expertId);
        queryAuthCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                parseQueryAuthResponse((QueryAuthResponse) o);
            }

            @Override
            public void onNetWorkError(String msg) {
                presenter.showMessage(msg);
            }

            @Override
            public void onInternalError(String msg) {
                presenter.showMessage(msg);
            }

            @Override
            public void onServerError(String msg) {
                presenter.showMessage(msg);
            }

            @Override
            public void onUnKnowError(String msg) {
                presenter.showMessage(msg);
            }

            // Only code 200 with data present is reported, and every other delivered response
            // calls no presenter method.
            public void parseQueryAuthResponse(QueryAuthResponse response) {
                if (response != null && response.code == 200 && response.data != null) {
                    // The whole response object, not just its data, is handed to querySuccess.
                    presenter.querySuccess(response);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (saveAuthCall != null) {
            saveAuthCall.cancel();
        }
        if (queryAuthCall != null) {
            queryAuthCall.cancel();
        }
    }
}
