/*
 * Fetches an expert's invite code from the user API and hands it to the presenter. Each failure is
 * forwarded with its matching CommonApiUtils.Error value, so the presenter can tell network,
 * internal, server and unknown errors apart. cancelRequest stops the latest query.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IQueryInviteCodeInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.response.InviteCodeResponse;
import com.dalrania.expert.presenter.IQInviteCodePresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

public class QueryInviteCodeInteractor extends BaseInteractor implements IQueryInviteCodeInteractor {

    private Call<InviteCodeResponse> inviteCodeCall;

    private IQInviteCodePresenter presenter;

    public QueryInviteCodeInteractor(final IQInviteCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void queryInviteCode(int expertId) {
        // A Call can only be enqueued once, so every query needs a fresh one
        inviteCodeCall = ApiManager.getUserApi().queryInviteCode(expertId);
        inviteCodeCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((InviteCodeResponse) response);
            }

            @Override
            public void onNetWorkError(String errorMsg) {
                presenter.showErrorMessage(errorMsg, CommonApiUtils.Error.NetWork);
            }

            @Override
            public void onInternalError(String errorMsg) {
                presenter.showErrorMessage(errorMsg, CommonApiUtils.Error.Internal);
            }

            @Override
            public void onServerError(String errorMsg) {
                presenter.showErrorMessage(errorMsg, CommonApiUtils.Error.Server);
            }

            @Override
            public void onUnKnowError(String errorMsg) {
                presenter.showErrorMessage(errorMsg, CommonApiUtils.Error.UnKnow);
            }

            // Only a 200 response reaches the presenter. A non-200 code or a null response ends
            // silently, and neither an error nor a server message is shown.
            private void handleResponse(InviteCodeResponse response) {
                if (response != null && response.code == 200) {
                    presenter.setInviteCode(response.getData());
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Cancels only the most recent query, because each query replaces the field.
        if (inviteCodeCall != null) inviteCodeCall.cancel();
    }
}
