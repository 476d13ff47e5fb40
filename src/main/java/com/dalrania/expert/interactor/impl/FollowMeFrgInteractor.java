/*
 * Backs a paged list of messages that ask the user, with refresh, load-more, single delete and
 * delete-all requests through the message API. Each request keeps its Retrofit call in its own
 * field for cancelRequest. Each reports through an ApiCallback whose onSuccess forwards to a local
 * handleResponse. Refresh and load-more use the same endpoint and build beans the same way. They
 * differ only in which presenter callbacks they use, and only refresh turns an empty page into the
 * empty state. Deletes report failures through showMessage and close the dialog via hideDialog on
 * success.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IFollowMeFrgInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AskMeBean;
import com.dalrania.expert.pojo.response.AskMeResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IFollowMeFrgPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class FollowMeFrgInteractor extends BaseInteractor implements IFollowMeFrgInteractor {
    private IFollowMeFrgPresenter<AskMeBean> presenter;
    /**
     * Refresh and load-more have separate fields, so a pending call of each kind can be cancelled.
     * Repeating either call overwrites only its own field.
     */
    private Call<AskMeResponse> refreshCall;
    private Call<AskMeResponse> loadMoreCall;
    private Call<CommonResponseWrapper> deleteItemCall;
    private Call<CommonResponseWrapper> deleteAllCall;

    public FollowMeFrgInteractor(IFollowMeFrgPresenter<AskMeBean> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        // Each field is set only once its method has run, hence the null guards.
        if (refreshCall != null)
            refreshCall.cancel();
        if (loadMoreCall != null)
            loadMoreCall.cancel();
        if (deleteItemCall != null)
            deleteItemCall.cancel();
        if (deleteAllCall != null)
            deleteAllCall.cancel();
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {
        refreshCall = ApiManager.getMessageApi().getAskMeList(userId, pageIndex, pageSize);
        refreshCall.enqueue(new CommonApiUtils.ApiCallback<AskMeResponse>() {
            @Override
            public void onSuccess(AskMeResponse response) {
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

            // Unlike load-more, an empty result shows the empty state from getEmptyStringTAG(2). A
            // non-200 response goes to onRefreshException with the server's message.
            public void handleResponse(AskMeResponse response) {
                if (response != null && response.code == 200) {
                    List<AskMeBean> beans = new ArrayList<>();
                    AskMeResponse.DataEntity.PageDataEntity amr;
                    for (int i=0;i<response.data.pageData.size();i++){
                        amr = response.data.pageData.get(i);
                        // The page's pageTotal is copied into every bean along with the row's own
                        // fields, so each row carries the total.
                        AskMeBean bean = AskMeBean.createAskMeBean(response.data.pageTotal,amr.answerContent, amr.answerID, amr.avatarUrl, amr.awardScore, amr.createTime, amr.gender, amr.imageUrl, amr.isRead, amr.msgID, amr.nickName, amr.questionContent, amr.questionID, amr.receiveUserID, amr.userID);
                        beans.add(bean);
                    }

                    if (beans.size() == 0) {
                        presenter.onEmpty(BaseInteractor.getEmptyStringTAG(2));
                    } else {
                        presenter.onRefreshSuccess(beans);
                    }
                } else if (response != null) {
                    presenter.onRefreshException(response.message);
                }
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.onRefreshException(message);
            }
        });
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize) {
        // Same request and bean building as refresh; only the presenter callbacks differ.
        loadMoreCall = ApiManager.getMessageApi().getAskMeList(userId, pageIndex, pageSize);
        loadMoreCall.enqueue(new CommonApiUtils.ApiCallback<AskMeResponse>() {
            @Override
            public void onSuccess(AskMeResponse response) {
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

            public void handleResponse(AskMeResponse response) {
                // A null response reports nothing. A non-200 response goes to onLoadMoreException
                // with the server's message.
                if (response != null && response.code == 200) {
                    List<AskMeBean> beans = new ArrayList<>();
                    // An empty page still reaches onLoadMoreSuccess, as an empty list rather than
                    // an empty state.
                    for (AskMeResponse.DataEntity.PageDataEntity amr : response.data.pageData) {
                        AskMeBean bean = AskMeBean.createAskMeBean(response.data.pageTotal,amr.answerContent, amr.answerID, amr.avatarUrl, amr.awardScore, amr.createTime, amr.gender, amr.imageUrl, amr.isRead, amr.msgID, amr.nickName, amr.questionContent, amr.questionID, amr.receiveUserID, amr.userID);
                        beans.add(bean);
                    }
                    presenter.onLoadMoreSuccess(beans);
                } else if (response != null) {
                    presenter.onLoadMoreException(response.message);
                }
            }


        });
    }

    @Override
    public void requestDeleteItem(final int position, int expertId, String questionIds) {
        deleteItemCall = ApiManager.getMessageApi().deletePumpMeMessage(expertId, questionIds);
        deleteItemCall.enqueue(new CommonApiUtils.ApiCallback<CommonResponseWrapper>() {
            @Override
            public void onSuccess(CommonResponseWrapper response) {
                handleResponse(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.onNetWorkException(message);
            }

            // Unlike the list requests, internal, server and unknown errors here go to
            // showMessage. Only network errors still go to onNetWorkException.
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
                // A non-200 reply is shown only when it carries a non-empty message. A null
                // response reports nothing.
                if (response != null && response.code == 200) {
                    presenter.hideDialog(DeleteType.ONE, position);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void requestDeleteAllItem(int userId) {
        // Only userId is sent. Success is reported with DeleteType.ALL and position -1 instead of
        // a row index.
        deleteAllCall = ApiManager.getMessageApi().deleteAllPumpMeMessage(userId);
        deleteAllCall.enqueue(new CommonApiUtils.ApiCallback<CommonResponseWrapper>() {
            @Override
            public void onSuccess(CommonResponseWrapper response) {
                handleResponse(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.onNetWorkException(message);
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
                // Uses the same rule as the single delete: a 200 closes the dialog, and otherwise
                // only a non-empty server message is shown.
                if (response != null && response.code == 200) {
                    presenter.hideDialog(DeleteType.ALL, -1);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }
}
