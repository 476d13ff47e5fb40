/*
 * Sends edits of an expert's profile to the user API and loads the stored profile back, reporting
 * each outcome to the presenter. Each request is a Retrofit call queued asynchronously. Its
 * callback sends every transport failure to the presenter as a message, and for a parsed body the
 * response code picks between a success hook and the server's message. Both calls are kept in
 * fields only so cancelRequest can stop whichever was started. A repeat call of the same method
 * overwrites its field, so only the newest call of each kind can still be cancelled.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IMyBaseInfoAtyInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.response.PersonDetailInfo;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IMyBaseInfoAtyPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

public class MyBaseInfoAtyInteractor implements IMyBaseInfoAtyInteractor {

    /**
     * Set once in the constructor; every callback below reports through it.
     */
    private final IMyBaseInfoAtyPresenter presenter;

    private Call<CommonResponseWrapper> saveCall;
    private Call<PersonDetailInfo> queryCall;

    public MyBaseInfoAtyInteractor(IMyBaseInfoAtyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveExpertInfo(String carBrandIds, String city, int expertId,
                               String expertIntro, String expertName, String lifeTime, int sex, String tagIds) {
        // The call is stored before it is enqueued, so cancelRequest can reach it while it is
        // still in flight.
        saveCall = ApiManager.getUserApi().saveExpertInfo(carBrandIds, city, expertId, expertIntro, expertName, lifeTime, sex, tagIds);
        // enqueue returns at once, and the callback methods run later when the call completes.
        saveCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The cast assumes the callback delivers the body type that saveCall was declared
                // with.
                handleSaveResponse((CommonResponseWrapper) obj);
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


            // Code 200 is the only success. Any other code shows the server's message. A null
            // response, or a failed one with an empty message, gives no feedback at all.
            public void handleSaveResponse(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    presenter.saveSuccess();
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void queryExpertInfo(int userID) {

        queryCall = ApiManager.getUserApi().queryExpertInfo(userID);
        queryCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleQueryResponse((PersonDetailInfo) obj);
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

            // push response to presenter
            public void handleQueryResponse(PersonDetailInfo response) {
                // Unlike the save, success here also needs a non-null data payload. A 200 response
                // with null data falls to the branch below: it shows the message if there is one,
                // and otherwise nothing happens.
                if (response != null && response.code == 200 && response.data != null) {
                    presenter.onQuerySuccess(response);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });

    }

    @Override
    public void cancelRequest() {
        // Each field stays null until its request has been started at least once, so these checks
        // skip requests that were never made.
        if (saveCall != null) {
            saveCall.cancel();
        }

        if (queryCall != null) {
            queryCall.cancel();
        }
    }
}
