/*
 * Fetches a paged high-score question list from the expert-ask API for refresh and load-more,
 * converting each row into a HighScoreAskBean for the presenter. Both methods send the same
 * request but keep separate call fields, so cancelRequest can cancel either one. They differ in
 * the presenter callbacks they use and in the first-row flag passed to each bean. Network errors
 * go to onNetWorkException, and other errors go to onRefreshException or onLoadMoreException
 * depending on the request.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IHighScoreFrgInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.HighScoreAskBean;
import com.dalrania.expert.pojo.response.HighScoreListResponse;
import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class HighScoreFrgInteractor extends BaseInteractor implements IHighScoreFrgInteractor {
    private IBaseListLoadMorePresenter<HighScoreAskBean> presenter;
    /**
     * Separate fields let a pending refresh and a pending load-more each be cancelled. Repeating
     * one replaces only its own call.
     */
    private Call<HighScoreListResponse> refreshCall;
    private Call<HighScoreListResponse> loadMoreCall;


    public HighScoreFrgInteractor(IBaseListLoadMorePresenter<HighScoreAskBean> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        if (refreshCall != null)
            refreshCall.cancel();
        if (loadMoreCall != null)
            loadMoreCall.cancel();
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {
        // userId, pageIndex and pageSize are forwarded unchanged, so paging is tracked by the
        // caller.
        refreshCall = ApiManager.getExpertAskApi().getHighScoreList(userId, pageIndex, pageSize);
        refreshCall.enqueue(new CommonApiUtils.ApiCallback<HighScoreListResponse>() {
            @Override
            public void onSuccess(HighScoreListResponse response) {
                handleResponse(response);
            }

            @Override
            public void onNetWorkError(String message) {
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

            public void handleResponse(HighScoreListResponse response) {
                // A 200 with a null page or pageData is treated as a failure and goes to
                // onRefreshException with the server's message. A null response reports nothing.
                if (response != null && response.code == 200 && response.data.page != null && response.data.page.pageData != null) {
                    List<HighScoreAskBean> beans = new ArrayList<>();
                    HighScoreListResponse.DataEntity.PageEntity.PageDataEntity pde;

                    for (int i = 0; i < response.data.page.pageData.size(); i++) {
                        pde = response.data.page.pageData.get(i);
                        // Only index 0 gets true, so a refresh flags just the first row of the
                        // list. rewardMultiple, dataTotal and pageTotal from the response are
                        // copied onto every bean. Example: a 10-row page yields true for row 0 and
                        // false for rows 1 to 9.
                        HighScoreAskBean bean = HighScoreAskBean.createWaitingAskBean((i == 0), response.data.rewardMultiple, response.data.page.dataTotal, response.data.page.pageTotal, pde.nickName, pde.avatarUrl, pde.awardScore, pde.createTime, pde.gender, pde.msgCount, pde.questionContent, pde.questionID, pde.stdName, pde.tagName, pde.userID);
                        beans.add(bean);
                    }
                    // An empty but present pageData shows the empty state, while a missing one
                    // counts as a failure in the branch below.
                    if (beans.size() == 0) {
                        presenter.onEmpty(BaseInteractor.getEmptyStringTAG(0));
                    } else {
                        presenter.onRefreshSuccess(beans);
                    }
                } else if (response != null) {
                    presenter.onRefreshException(response.message);
                }
            }
        });
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize) {
        loadMoreCall = ApiManager.getExpertAskApi().getHighScoreList(userId, pageIndex, pageSize);
        loadMoreCall.enqueue(new CommonApiUtils.ApiCallback<HighScoreListResponse>() {
            @Override
            public void onSuccess(HighScoreListResponse response) {
                handleResponse(response);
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

            public void handleResponse(HighScoreListResponse response) {
                // Uses the same checks as refresh, but a failure or null page goes to
                // onLoadMoreException instead.
                if (response != null && response.code == 200 && response.data.page != null && response.data.page.pageData != null) {
                    List<HighScoreAskBean> beans = new ArrayList<>();
                    HighScoreListResponse.DataEntity.PageEntity.PageDataEntity pde;
                    for (int i = 0; i < response.data.page.pageData.size(); i++) {
                        pde = response.data.page.pageData.get(i);
                        // Load-more passes false for every row, so appended pages never carry the
                        // first-row flag.
                        HighScoreAskBean bean = HighScoreAskBean.createWaitingAskBean(false, response.data.rewardMultiple, response.data.page.dataTotal, response.data.page.pageTotal, pde.nickName, pde.avatarUrl, pde.awardScore, pde.createTime, pde.gender, pde.msgCount, pde.questionContent, pde.questionID, pde.stdName, pde.tagName, pde.userID);
                        beans.add(bean);
                    }
                    // An empty page is still delivered here as an empty list; only refresh turns
                    // it into the empty state.
                    presenter.onLoadMoreSuccess(beans);
                } else if (response != null) {
                    presenter.onLoadMoreException(response.message);
                }
            }
        });
    }
}
