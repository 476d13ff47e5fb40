/*
 * Loads pages of questions waiting for the expert's reply and turns each into a WaitingAskBean for
 * an IBaseListLoadMorePresenter. refreshListData and loadMoreListData call the same
 * getWaitReplyList endpoint with paging supplied by the caller, and each keeps its call in its own
 * field for cancelRequest. Refresh flags the first item of its page and reports an empty page
 * through onEmpty. Load-more flags no item and passes any list, even an empty one, to
 * onLoadMoreSuccess.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IWaitingAskInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.WaitingAskBean;
import com.dalrania.expert.pojo.response.WaitReplyListResponse;
import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class WaitingAskFrgInteractor extends BaseInteractor implements IWaitingAskInteractor {

    private IBaseListLoadMorePresenter<WaitingAskBean> presenter;

    /**
     * Each field holds only the latest call of its kind; a repeated refresh or load-more replaces
     * the reference.
     */
    private Call<WaitReplyListResponse> refreshCall;
    private Call<WaitReplyListResponse> loadMoreCall;


    public WaitingAskFrgInteractor(IBaseListLoadMorePresenter<WaitingAskBean> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        // The fields stay null until their request has run once, hence the guards.
        if (refreshCall != null) {
            refreshCall.cancel();
        }

        if (loadMoreCall != null) {
            loadMoreCall.cancel();
        }
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {
        // pageIndex and pageSize are forwarded unchanged; the interactor keeps no paging state.
        refreshCall = ApiManager.getExpertAskApi().getWaitReplyList(userId, pageIndex, pageSize);
        refreshCall.enqueue(new CommonApiUtils.ApiCallback<WaitReplyListResponse>() {
            @Override
            public void onSuccess(WaitReplyListResponse response) {
                handleRefreshResult(response);
            }

            @Override
            public void onNetWorkError(String message) {
                // Network failures go to onNetWorkException. Internal, server and unknown failures
                // go to onRefreshException.
                presenter.onNetWorkException(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.onRefreshException(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.onRefreshException(message);
            }

            // A non-200 response goes to onRefreshException with the server's message. A 200
            // response must carry data and pageData, because both are read directly.
            public void handleRefreshResult(WaitReplyListResponse response) {
                if (response != null && response.code == 200) {

                    List<WaitingAskBean> data = new ArrayList<>();

                    for (int i = 0; i < response.data.pageData.size(); i++) {

                        WaitReplyListResponse.DataEntity.PageDataEntity pageDataEntity = response.data.pageData.get(i);
                        // Only the bean at i == 0 gets true as its first argument; a three-item
                        // page yields true, false, false. dataTotal and pageTotal from the reply
                        // are copied into every bean.
                        WaitingAskBean bean = WaitingAskBean.createWaitingAskBean(i == 0, response.data.dataTotal,
                                response.data.pageTotal, pageDataEntity.nickName,
                                pageDataEntity.avatarUrl, pageDataEntity.awardScore,
                                pageDataEntity.createTime, pageDataEntity.gender,
                                pageDataEntity.msgCount, pageDataEntity.questionContent,
                                pageDataEntity.questionID, pageDataEntity.stdName,
                                pageDataEntity.tagName, pageDataEntity.userID);
                        data.add(bean);
                    }

                    if (data.size() == 0) {
                        // An empty page is reported through onEmpty with tag index 0 from
                        // BaseInteractor's getEmptyStringTAG.
                        presenter.onEmpty(getEmptyStringTAG(0));
                    } else {
                        presenter.onRefreshSuccess(data);
                    }

                } else if (response != null) {
                    // A null reply matches neither branch and gives the presenter no callback.
                    presenter.onRefreshException(response.message);
                }
            }
        });
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize) {

        // Uses the same endpoint as refresh, but its call is kept separately, so both can be in
        // flight and be cancelled independently.
        loadMoreCall = ApiManager.getExpertAskApi().getWaitReplyList(userId, pageIndex, pageSize);
        loadMoreCall.enqueue(new CommonApiUtils.ApiCallback<WaitReplyListResponse>() {
            @Override
            public void onSuccess(WaitReplyListResponse response) {
                handleLoadMoreResult(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.onNetWorkException(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.onLoadMoreException(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.onLoadMoreException(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.onLoadMoreException(message);
            }

            public void handleLoadMoreResult(WaitReplyListResponse response) {
                if (response != null && response.code == 200) {
                    List<WaitingAskBean> data = new ArrayList<>();
                    for (WaitReplyListResponse.DataEntity.PageDataEntity pageDataEntity : response.data.pageData) {
                        // Every bean gets false here, so across a refresh followed by load-mores
                        // only the very first list item carries the flag.
                        WaitingAskBean bean = WaitingAskBean.createWaitingAskBean(false, response.data.dataTotal,
                                response.data.pageTotal,
                                pageDataEntity.nickName, pageDataEntity.avatarUrl,
                                pageDataEntity.awardScore, pageDataEntity.createTime,
                                pageDataEntity.gender, pageDataEntity.msgCount,
                                pageDataEntity.questionContent, pageDataEntity.questionID,
                                pageDataEntity.stdName, pageDataEntity.tagName, pageDataEntity.userID);
                        data.add(bean);
                    }

                    // An empty list is still reported as success; the presenter decides when no
                    // more pages remain.
                    presenter.onLoadMoreSuccess(data);

                } else if (response != null) {
                    // Non-200 replies pass the server's message to onLoadMoreException; a null
                    // reply stays silent.
                    presenter.onLoadMoreException(response.message);
                }
            }
        });
    }
}
