/*
 * Issues three user API requests for an expert: a profit-total query, a money withdrawal, and the
 * checkPassIsLock query. Each is a queued Retrofit call held in its own field for cancelRequest,
 * and every transport failure becomes a presenter message. The profit response is copied field by
 * field into a ProfitTotalBean for refreshView. The withdrawal reports drawMoneySuccess on code
 * 200. The lock check calls passLock only when the server returns 200 with data equal to 0.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IMyIncomeAtyInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.ProfitTotalBean;
import com.dalrania.expert.pojo.response.CheckPassIsLockResponse;
import com.dalrania.expert.pojo.response.ProfitTotalResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IMyIncomeAtyPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

public class MyIncomeAtyInteractor implements IMyIncomeAtyInteractor {

    IMyIncomeAtyPresenter presenter;
    Call<ProfitTotalResponse> profitCall;
    Call<CommonResponseWrapper> drawCall;
    Call<CheckPassIsLockResponse> lockCall;

    public MyIncomeAtyInteractor(IMyIncomeAtyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTotalProfit(int expertID) {
        profitCall = ApiManager.getUserApi().queryProfitTatal(expertID);
        profitCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleProfit((ProfitTotalResponse) obj);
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

            public void handleProfit(ProfitTotalResponse response) {
                // A failed or data-less profit response matches no branch, so no presenter method
                // is called. The other two handlers always report a non-null response.
                if (response != null && response.code == 200 && response.data != null) {
                    // The seven fields are copied so the presenter receives the model type, not
                    // the response type.
                    ProfitTotalBean bean = new ProfitTotalBean();
                    bean.answerProfit = response.data.answerProfit;
                    bean.chehuReward = response.data.chehuReward;
                    bean.cumulativeDraw = response.data.cumulativeDraw;
                    bean.cumulativeProfit = response.data.cumulativeProfit;
                    bean.expertID = response.data.expertID;
                    bean.scoreExchange = response.data.scoreExchange;
                    bean.totalProfit = response.data.totalProfit;
                    presenter.refreshView(bean);
                }
            }
        });
    }

    @Override
    public void drawMoney(String amount, int drawMoneyAmount, int expertId, String payPassword, String signature) {
        // All five values are sent to the API exactly as the caller supplies them; nothing is
        // computed or checked here.
        drawCall = ApiManager.getUserApi().drawMoney(amount, drawMoneyAmount, expertId, payPassword, signature);
        drawCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleDraw((CommonResponseWrapper) obj);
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

            public void handleDraw(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    presenter.drawMoneySuccess();
                } else if (response != null) {
                    // Any non-200 response shows response.message, even when it is null or empty;
                    // there is no TextUtils.isEmpty check here.
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void checkPassIsLock(int expertID) {
        lockCall = ApiManager.getUserApi().checkPassIsLock(expertID);
        lockCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleLock((CheckPassIsLockResponse) obj);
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

            public void handleLock(CheckPassIsLockResponse response) {
                if (response != null && response.code == 200) {
                    // A code of 200 is not enough on its own. data 0 leads to passLock, while any
                    // other value, for example 1, shows the server's message instead.
                    if (response.data == 0) {
                        presenter.passLock();
                    } else {
                        presenter.showMessage(response.message);
                    }
                } else if (response != null) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // The three checks are independent, so each started call is cancelled whether or not the
        // others were started.
        if (profitCall != null) {
            profitCall.cancel();
        }
        if (drawCall != null) {
            drawCall.cancel();
        }
        if (lockCall != null) {
            lockCall.cancel();
        }
    }
}
