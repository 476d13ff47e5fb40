/*
 * Reads and binds the expert's Alipay payout details and passes the results to
 * IMyAlipayInfoPresenter. queryAlipayInfo turns a successful response into an AlipayInfoBean. It
 * hands the presenter a bean even when the server returns no data, so the screen can show an
 * empty, unbound state. bindAlipayInfo sends the account, ID card number, name and signature, then
 * reports success and the server message. The two requests are independent and both can be
 * cancelled through cancelRequest.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IMyAlipayInfoInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AlipayInfoBean;
import com.dalrania.expert.pojo.response.AlipayResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IMyAlipayInfoPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

public class MyAlipayInfoInteractor implements IMyAlipayInfoInteractor {
    /**
     * The fields are package-private; queryCall and bindCall hold the latest request of each kind
     * so it can be cancelled.
     */
    IMyAlipayInfoPresenter presenter;
    Call<AlipayResponse> queryCall;
    Call<CommonResponseWrapper> bindCall;

    public MyAlipayInfoInteractor(IMyAlipayInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void queryAlipayInfo(int expertID) {
        queryCall = ApiManager.getUserApi().queryAlipayInfo(expertID);
        queryCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((AlipayResponse) o);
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

            public void handleResponse(AlipayResponse response) {
                if (null != response && response.code == 200) {
                    // On code 200 the presenter always gets a bean: it is filled from data when
                    // data is present, and left at its field defaults when data is null.
                    if (response.data != null) {
                        AlipayInfoBean bean = new AlipayInfoBean();
                        bean.identityCard = response.data.identityCard;
                        bean.name = response.data.name;
                        bean.pass = response.data.pass;
                        bean.payAccount = response.data.payAccount;
                        // showButton is copied through unchanged from the server, so the server
                        // decides whether the bind button appears.
                        bean.showButton = response.data.showButton;
                        presenter.queryProfitInfoOK(bean);
                    } else {
                        AlipayInfoBean bean = new AlipayInfoBean();
                        presenter.queryProfitInfoOK(bean);
                    }

                } else {
                    // A null response shows nothing; a non-200 response shows the server's
                    // message, even if it is empty.
                    if (null != response)
                        presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void bindAlipayInfo(int expertId, String payAccount, String payIdentityCard, String payIdentityCardName, String signature) {
        bindCall = ApiManager.getUserApi().bindAlipayInfo(expertId, payAccount, payIdentityCard, payIdentityCardName, signature);
        bindCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((CommonResponseWrapper) o);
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

            public void handleResponse(CommonResponseWrapper response) {
                // The two checks are independent: on 200 the presenter first gets bindAlipayInfoOk
                // and then also showMessage with the server text, and on any other code it gets
                // only the message.
                if (null != response && response.code == 200) {
                    presenter.bindAlipayInfoOk();
                }
                if (null != response) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (bindCall != null) bindCall.cancel();
        if (queryCall != null) queryCall.cancel();
    }
}
