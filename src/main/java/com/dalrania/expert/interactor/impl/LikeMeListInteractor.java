/*
 * Loads pages of "like me" messages from the message API, turns each entry into a LikeMeBean, and
 * reports the outcome of every request to one presenter. Refresh and load-more send the same list
 * request but report through different presenter callbacks, and only refresh treats an empty page
 * as a separate case. Deleting one message or all of them only reports back success or a message
 * for display. Each request's Call is kept in a field so that cancelRequest can stop whatever is
 * still pending.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.ILikeMeListInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.LikeMeBean;
import com.dalrania.expert.pojo.response.LikeListResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.ILikeMeAtyPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

/**
 * Network work runs through Retrofit Calls queued with enqueue, so every result arrives later
 * through the callbacks and is passed on to the presenter.
 */
public class LikeMeListInteractor extends BaseInteractor implements ILikeMeListInteractor {
    /**
     * Set once in the constructor; every success, empty, error and delete result is sent here.
     */
    private ILikeMeAtyPresenter<LikeMeBean> presenter;

    /**
     * Each kind of request has its own field. A second request of the same kind overwrites the
     * field, so cancelRequest reaches only the most recent Call of each kind.
     */
    private Call<LikeListResponse> refreshCall;
    private Call<LikeListResponse> loadMoreCall;
    private Call<CommonResponseWrapper> deleteCall;
    private Call<CommonResponseWrapper> deleteAllCall;

    public LikeMeListInteractor(ILikeMeAtyPresenter<LikeMeBean> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {
        refreshCall = ApiManager.getMessageApi().getLikeMeList(userId, pageIndex, pageSize);
        refreshCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((LikeListResponse) o);
            }

            @Override
            public void onNetWorkError(String message) {
                // Network failures go to onNetWorkException; internal, server and unknown errors
                // all go to onRefreshException.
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

            public void handleResponse(LikeListResponse response) {
                // A body counts as success only when code is 200. A null response reports nothing
                // to the presenter; any other code passes the server's message on.
                if (response != null && response.code == 200) {
                    List<LikeMeBean> pageData = new ArrayList<LikeMeBean>();
                    // Entries are mapped in server order, and the page-level pageTotal is copied
                    // into every bean. For example, three entries with pageTotal 5 give three
                    // beans that each carry 5.
                    for (int i = 0; i < response.data.pageData.size(); i++) {
                        LikeListResponse.DataEntity.PageDataEntity temp = response.data.pageData.get(i);
                        LikeMeBean bean = LikeMeBean.createLikeMeBean(response.data.pageTotal, temp.answerContent, temp.answerID, temp.applaudTitle, temp.avatarUrl, temp.createTime,
                                temp.expertID, temp.imageUrl, temp.isRead, temp.msgID, temp.questionContent, temp.questionID, temp.userID, temp.awardScore, temp.nickName);
                        pageData.add(bean);
                    }

                    //做判空处理
                    if (pageData.size() == 0) {
                        // A refresh that returns no entries goes to onEmpty, not to
                        // onRefreshSuccess with an empty list.
                        presenter.onEmpty(BaseInteractor.getEmptyStringTAG(10));
                    } else {
                        presenter.onRefreshSuccess(pageData);
                    }
                } else if (response != null) {
                    presenter.onRefreshException(response.message);
                }
            }
        });
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize) {
        loadMoreCall = ApiManager.getMessageApi().getLikeMeList(userId, pageIndex, pageSize);
        loadMoreCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((LikeListResponse) o);
            }

            @Override
            public void onNetWorkError(String message) {
                // As with refresh, network failures are reported separately; the other error kinds
                // go to onLoadMoreException.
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

            public void handleResponse(LikeListResponse response) {
                if (response != null && response.code == 200) {
                    List<LikeMeBean> pageData = new ArrayList<LikeMeBean>();
                    for (int i = 0; i < response.data.pageData.size(); i++) {
                        LikeListResponse.DataEntity.PageDataEntity temp = response.data.pageData.get(i);
                        LikeMeBean bean = LikeMeBean.createLikeMeBean(response.data.pageTotal, temp.answerContent, temp.answerID, temp.applaudTitle, temp.avatarUrl, temp.createTime,
                                temp.expertID, temp.imageUrl, temp.isRead, temp.msgID, temp.questionContent, temp.questionID, temp.userID, temp.awardScore, temp.nickName);
                        pageData.add(bean);
                    }
                    // Unlike refresh, an empty page is not singled out here. It reaches
                    // onLoadMoreSuccess as an empty list, and the presenter decides what that
                    // means.
                    presenter.onLoadMoreSuccess(pageData);
                } else if (response != null) {
                    presenter.onLoadMoreException(response.message);
                }
            }
        });
    }

    @Override
    public void requestDeleteItem(final int position, int messageId) {
        deleteCall = ApiManager.getMessageApi().deleteLikeItem(messageId);
        deleteCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((CommonResponseWrapper) o);
            }

            @Override
            public void onNetWorkError(String message) {
                // For deletes, every failure kind is shown only as a message; nothing is retried
                // or rolled back.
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
                if (response != null && response.code == 200) {
                    presenter.hideDialog(DeleteType.ONE, position);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void requestDeleteAllItem(int likeExpertId) {
        deleteAllCall = ApiManager.getMessageApi().deleteAllLikeMessage(likeExpertId);
        deleteAllCall.enqueue(new CommonApiUtils.ApiCallback() {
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
                if (response != null && response.code == 200) {
                    // A position of -1 is passed because ALL does not refer to a single row.
                    presenter.hideDialog(DeleteType.ALL, -1);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Each field stays null until its request method has run at least once, so each one is
        // checked before cancel.
        if (null != refreshCall) refreshCall.cancel();
        if (null != loadMoreCall) loadMoreCall.cancel();
        if (null != deleteCall) deleteCall.cancel();
        if (null != deleteAllCall) deleteAllCall.cancel();
    }
}
