/*
 * Requests one page of records for an expert from the user API, filtered by a trade type, and
 * turns each returned entry into a ProfitBean for the presenter. refreshListData and
 * loadMoreListData send the same query and map the data the same way. They differ only in which
 * presenter callbacks receive the success, empty and error results. Both store their Call in one
 * shared field, so cancelRequest stops only the request started most recently. Results arrive
 * through CommonApiUtils.ApiCallback, which splits failures into four kinds, each with its own
 * handler.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IMyProfitInfoInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.ProfitBean;
import com.dalrania.expert.pojo.response.ProfitResponse;
import com.dalrania.expert.presenter.IMyProfitInfoPresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

/**
 * Extends BaseInteractor to use getEmptyStringTAG, which is called when a page comes back with no
 * rows.
 */
public class MyProfitInfoInteractor extends BaseInteractor implements IMyProfitInfoInteractor {

    /**
     * Holds whichever query was enqueued last. Each refresh or load-more overwrites it, so an
     * earlier call that is still in flight can no longer be cancelled through this field.
     */
    Call<ProfitResponse> profitCall;
    IMyProfitInfoPresenter presenter;

    public MyProfitInfoInteractor(IMyProfitInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshListData(int expertId, int pageIndex, int pageSize, int tradeType) {
        // Builds a new Call on every invocation. pageIndex and pageSize go to the server
        // unchanged, so the caller does any paging arithmetic.
        profitCall = ApiManager.getUserApi().queryProfitOrDraw(expertId, pageIndex, pageSize, tradeType);
        profitCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ProfitResponse) response);
            }

            @Override
            public void onNetWorkError(String errorMsg) {
                // Only the network failure goes to onNetWorkException. Internal, server and
                // unknown failures all map to onRefreshException.
                presenter.onNetWorkException(errorMsg);
            }

            @Override
            public void onInternalError(String errorMsg) {
                presenter.onRefreshException(errorMsg);
            }

            @Override
            public void onServerError(String errorMsg) {
                presenter.onRefreshException(errorMsg);
            }

            @Override
            public void onUnKnowError(String errorMsg) {
                presenter.onRefreshException(errorMsg);
            }

            // Runs after a transport-level success and then checks the server's own code: 200
            // carries data, and anything else carries a message. A null response matches neither
            // branch, so no presenter callback runs at all.
            private void handleResponse(ProfitResponse response) {
                if (response != null && response.code == 200) {
                    List<ProfitBean> refreshData = new ArrayList<>();
                    for (ProfitResponse.DataEntity.PageDataEntity pageDataEntity : response.data.pageData) {
                        ProfitBean profitBean = new ProfitBean();
                        // Every row repeats the response-level pageTotal, so the total can be read
                        // from any single bean in the list.
                        profitBean.pageTotal = response.data.pageTotal;
                        profitBean.expertID = pageDataEntity.expertID;
                        profitBean.dayTime = pageDataEntity.dayTime;
                        profitBean.handleStatus = pageDataEntity.handleStatus;
                        profitBean.id = pageDataEntity.id;
                        profitBean.totalAmount = pageDataEntity.totalAmount;
                        profitBean.tradeType = pageDataEntity.tradeType;
                        profitBean.tradeName = pageDataEntity.tradeName;
                        // Called after handleStatus is assigned, so it receives the value copied
                        // from the entry rather than the bean's default.
                        profitBean.setHandlerString(profitBean.handleStatus);
                        refreshData.add(profitBean);
                    }
                    // A 200 response with zero entries is reported through onEmpty, not as a
                    // success with an empty list.
                    if (refreshData.size() == 0) {
                        presenter.onEmpty(getEmptyStringTAG(0));
                    } else {
                        presenter.onRefreshSuccess(refreshData);
                    }
                } else if (response != null) {
                    presenter.onRefreshException(response.message);
                }
            }
        });
    }

    @Override
    public void loadMoreListData(int expertId, int pageIndex, int pageSize, int tradeType) {
        profitCall = ApiManager.getUserApi().queryProfitOrDraw(expertId, pageIndex, pageSize, tradeType);
        profitCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ProfitResponse) response);
            }

            @Override
            public void onNetWorkError(String errorMsg) {
                // Unlike the refresh path, a network failure here also goes to
                // onLoadMoreException, so all four failure kinds land in one callback.
                presenter.onLoadMoreException(errorMsg);
            }

            @Override
            public void onInternalError(String errorMsg) {
                presenter.onLoadMoreException(errorMsg);
            }

            @Override
            public void onServerError(String errorMsg) {
                presenter.onLoadMoreException(errorMsg);
            }

            @Override
            public void onUnKnowError(String errorMsg) {
                presenter.onLoadMoreException(errorMsg);
            }

            private void handleResponse(ProfitResponse response) {
                if (response != null && response.code == 200) {
                    List<ProfitBean> loadMoreData = new ArrayList<>();
                    for (ProfitResponse.DataEntity.PageDataEntity pageDataEntity : response.data.pageData) {
                        ProfitBean profitBean = new ProfitBean();
                        profitBean.pageTotal = response.data.pageTotal;
                        profitBean.expertID = pageDataEntity.expertID;
                        profitBean.dayTime = pageDataEntity.dayTime;
                        profitBean.handleStatus = pageDataEntity.handleStatus;
                        profitBean.id = pageDataEntity.id;
                        profitBean.totalAmount = pageDataEntity.totalAmount;
                        profitBean.tradeType = pageDataEntity.tradeType;
                        profitBean.tradeName = pageDataEntity.tradeName;
                        profitBean.setHandlerString(profitBean.handleStatus);
                        loadMoreData.add(profitBean);
                    }
                    // An empty further page is reported through onEmpty, the same callback an
                    // empty first page uses, not as a load-more success with no rows.
                    if (loadMoreData.size() == 0) {
                        presenter.onEmpty(getEmptyStringTAG(0));
                    } else {
                        presenter.onLoadMoreSuccess(loadMoreData);
                    }
                } else if (response != null) {
                    // Any non-200 code is forwarded with the server's message as it stands, even
                    // when that message is null or empty.
                    presenter.onLoadMoreException(response.message);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // The field is null until the first request, so calling this before any load does nothing.
        if (profitCall != null) profitCall.cancel();
    }
}
