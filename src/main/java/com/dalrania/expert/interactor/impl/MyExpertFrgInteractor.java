/*
 * Loads the expert's question list page by page from the expert-ask API and turns each raw row
 * into a WaitingAskBean for a list presenter. refreshListData and loadMoreListData call the same
 * endpoint with the page index and size the caller gives; they differ only in how they route
 * results. Refresh flags its first bean and reports an empty page as the empty state. Load-more
 * passes on whatever arrived, even nothing. Network failures go to onNetWorkException on both
 * paths, other failures go to the refresh- or load-more-specific hooks, and cancelRequest stops
 * the latest call of each kind.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IMyExpertFrgInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.WaitingAskBean;
import com.dalrania.expert.pojo.response.WaitReplyListResponse;
import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class MyExpertFrgInteractor extends BaseInteractor implements IMyExpertFrgInteractor {

    private IBaseListLoadMorePresenter<WaitingAskBean> presenter;
    /**
     * Refresh and load-more use separate fields, so one of each can be in flight together and
     * cancelRequest stops both.
     */
    private Call<WaitReplyListResponse> refreshCall;
    private Call<WaitReplyListResponse> loadMoreCall;

    public MyExpertFrgInteractor(IBaseListLoadMorePresenter<WaitingAskBean> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        if (refreshCall != null) {
            refreshCall.cancel();
        }
        if (loadMoreCall != null) {
            loadMoreCall.cancel();
        }
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {
        // The page is not reset here; the caller decides which pageIndex a refresh asks for.
        refreshCall = ApiManager.getExpertAskApi().getMyExpertList(userId, pageIndex, pageSize);
        refreshCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleRefresh((WaitReplyListResponse) obj);
            }

            @Override
            public void onNetWorkError(String errorMessage) {
                // Network errors use their own hook instead of onRefreshException, so the
                // presenter can handle lost connectivity apart from other refresh failures.
                presenter.onNetWorkException(errorMessage);
            }

            @Override
            public void onInternalError(String errorMessage) {
                presenter.onRefreshException(errorMessage);
            }


            @Override
            public void onServerError(String errorMessage) {
                presenter.onRefreshException(errorMessage);
            }

            @Override
            public void onUnKnowError(String errorMessage) {
                presenter.onRefreshException(errorMessage);
            }


            public void handleRefresh(WaitReplyListResponse response) {
                // A non-200 code, or missing data or pageData, goes to onRefreshException with the
                // server's message.
                if (response != null && response.code == 200 && response.data != null && response.data.pageData != null) {
                    List<WaitingAskBean> list = new ArrayList<>();
                    // An indexed loop is used so that only row 0 gets true as the first argument.
                    // For a page of three rows, the flags are true, false, false. The dataTotal
                    // and pageTotal values are copied into every bean.
                    for (int i = 0; i < response.data.pageData.size(); i++) {
                        WaitReplyListResponse.DataEntity.PageDataEntity model = response.data.pageData.get(i);
                        list.add(WaitingAskBean.createWaitingAskBean(i == 0, response.data.dataTotal,
                                response.data.pageTotal, model.nickName, model.avatarUrl,
                                model.awardScore, model.createTime, model.gender,
                                model.msgCount, model.questionContent, model.questionID,
                                model.stdName, model.tagName, model.userID));
                    }
                    // A 200 response whose pageData is an empty list reaches this point with no
                    // beans. It is reported as the empty state, tagged with getEmptyStringTAG(0),
                    // rather than as a successful refresh.
                    if (list.size() == 0) {
                        presenter.onEmpty(BaseInteractor.getEmptyStringTAG(0));
                    } else {
                        presenter.onRefreshSuccess(list);
                    }
                } else if (response != null) {
                    // A null response matches neither branch, so no presenter method is called for
                    // it.
                    presenter.onRefreshException(response.message);
                }
            }

        });
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize) {
        // This is the same endpoint as refresh; only the handling of the result differs.
        loadMoreCall = ApiManager.getExpertAskApi().getMyExpertList(userId, pageIndex, pageSize);
        loadMoreCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleLoadMore((WaitReplyListResponse) obj);
            }

            @Override
            public void onNetWorkError(String errorMessage) {
                presenter.onNetWorkException(errorMessage);
            }

            @Override
            public void onInternalError(String errorMessage) {
                presenter.onLoadMoreException(errorMessage);
            }


            @Override
            public void onServerError(String errorMessage) {
                presenter.onLoadMoreException(errorMessage);
            }

            @Override
            public void onUnKnowError(String errorMessage) {
                presenter.onLoadMoreException(errorMessage);
            }


            public void handleLoadMore(WaitReplyListResponse response) {
                // Only the code decides success here; missing data or pageData, or an empty page,
                // is passed on as an empty list instead of the empty state.
                if (response != null && response.code == 200) {
                    List<WaitingAskBean> list = new ArrayList<>();
                    if (response.data != null && response.data.pageData != null) {
                        for (WaitReplyListResponse.DataEntity.PageDataEntity model :
                                response.data.pageData) {
                            // Every load-more bean gets false as its first argument, so only the
                            // first row of a refresh ever carries the flag.
                            list.add(WaitingAskBean.createWaitingAskBean(false, response.data.dataTotal,
                                    response.data.pageTotal, model.nickName, model.avatarUrl,
                                    model.awardScore, model.createTime, model.gender,
                                    model.msgCount, model.questionContent, model.questionID,
                                    model.stdName, model.tagName, model.userID));
                        }
                    }
                    presenter.onLoadMoreSuccess(list);
                } else if (response != null) {
                    // A non-200 response with a null message still passes that null to
                    // onLoadMoreException; there is no empty-message check here.
                    presenter.onLoadMoreException(response.message);
                }
            }

        });
    }

}
