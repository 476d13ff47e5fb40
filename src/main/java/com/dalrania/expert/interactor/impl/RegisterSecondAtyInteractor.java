/*
 * Submits the final registration form to the login-register API: brand, city and tag ids, invite
 * code, name, phone and head image URL. A 200 response passes response.data to
 * jumpRegisterFinishAty. Failures and non-blank server messages go to showMessage, and
 * cancelRequest stops the pending submission.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IRegisterSecondAtyInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.response.RegisterSuccessResponse;
import com.dalrania.expert.presenter.IRegisterSecondAtyPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

public class RegisterSecondAtyInteractor extends BaseInteractor implements IRegisterSecondAtyInteractor {

    private Call<RegisterSuccessResponse> registerCall;

    private IRegisterSecondAtyPresenter presenter;

    public RegisterSecondAtyInteractor(IRegisterSecondAtyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        // The field is null until register has been called once, so calling this earlier does
        // nothing.
        if (registerCall != null) registerCall.cancel();
    }

    @Override
    public void register(final String brandIds, final String cityId, String tagIds, String invitationCode, String expertName, String expertPhone,
                         String headUrl) {
        // Six of the seven values are Strings passed in the order register declares them, so
        // swapping two of them would still compile.
        registerCall = ApiManager.getLoginRegisterApi().register(brandIds, cityId, tagIds, invitationCode, expertName, expertPhone, headUrl);
        registerCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((RegisterSuccessResponse) response);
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

            private void handleResponse(RegisterSuccessResponse response) {
                // A null response, or a non-200 response with a blank message, ends with no
                // presenter call.
                if (response != null && response.code == 200) {
                    presenter.jumpRegisterFinishAty(response.data);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }
}
