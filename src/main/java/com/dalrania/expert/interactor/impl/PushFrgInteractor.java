/*
 * Backs a list of online push messages. It loads pages from the message API, converts each entry
 * into an OnLinePushBean, and deletes either one message or all of them. Each operation has its
 * own Call field, so page loads and deletes can be in flight together, and cancelRequest stops all
 * four. List loads report through the presenter's refresh, load-more, network and empty callbacks.
 * Delete results go to hideDialog on success or to showMessage otherwise. Only the refresh path
 * treats an empty page as an empty state.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IPushFrgInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.OnLinePushBean;
import com.dalrania.expert.pojo.response.OnlinePushResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IPushFrgPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

/**
 * Extends BaseInteractor to use getEmptyStringTAG. This list passes tag 1 where the profit list
 * passes 0.
 */
public class PushFrgInteractor extends BaseInteractor implements IPushFrgInteractor {

    /**
     * Typed to OnLinePushBean, so onRefreshSuccess and onLoadMoreSuccess receive the beans built
     * below.
     */
    private IPushFrgPresenter<OnLinePushBean> presenter;

    /**
     * One field per request kind means that starting a delete does not drop the reference to a
     * running page load, and the reverse.
     */
    private Call<OnlinePushResponse> refreshCall;

    private Call<OnlinePushResponse> loadMoreCall;

    private Call<CommonResponseWrapper> deleteItemCall;

    private Call<CommonResponseWrapper> deleteAllCall;

    public PushFrgInteractor(IPushFrgPresenter<OnLinePushBean> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        // Each field is null until its request is first made, which is why each has its own guard.
        if (refreshCall != null) refreshCall.cancel();
        if (loadMoreCall != null) loadMoreCall.cancel();
        if (deleteItemCall != null) deleteItemCall.cancel();
        if (deleteAllCall != null) deleteAllCall.cancel();
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageCount) {
        // Both page loads call getPushList with the same arguments. Only the callbacks that
        // receive the results differ.
        refreshCall = ApiManager.getMessageApi().getPushList(userId, pageIndex, pageCount);
        refreshCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((OnlinePushResponse) response);
            }

            @Override
            public void onNetWorkError(String errorMsg) {
                // Network failures use onNetWorkException on both refresh and load-more. The other
                // three failure kinds stay specific to the operation.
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

            private void handleResponse(OnlinePushResponse response) {
                // A non-200 response goes to onRefreshException with the server's message.
                if (response != null && response.code == 200) {
                    List<OnLinePushBean> refreshData = new ArrayList<>();
                    // This indexed loop visits pageData in the same order as the for-each loop
                    // used by load-more.
                    for (int i = 0; i < response.data.pageData.size(); i++) {
                        OnlinePushResponse.DataEntity.PageDataEntity entity = response.data.pageData.get(i);
                        // createOnLinePushBean takes positional arguments, so this order must
                        // match its parameter list. The response-level pageTotal comes first and
                        // is repeated into every row.
                        refreshData.add(OnLinePushBean.createOnLinePushBean(
                                response.data.pageTotal,
                                entity.avatarUrl,
                                entity.awardScore,
                                entity.createTime,
                                entity.gender,
                                entity.isRead,
                                entity.msgCount,
                                entity.msgID,
                                entity.nickName,
                                entity.questionContent,
                                entity.questionID,
                                entity.receiveUserID,
                                entity.stdName,
                                entity.tagName,
                                entity.userID
                        ));
                    }
                    // An empty first page goes to onEmpty with tag 1 rather than to a success with
                    // no rows.
                    if (refreshData.size() == 0) {
                        presenter.onEmpty(getEmptyStringTAG(1));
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
    public void loadMoreListData(int userId, int pageIndex, int pageCount) {
        loadMoreCall = ApiManager.getMessageApi().getPushList(userId, pageIndex, pageCount);
        loadMoreCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((OnlinePushResponse) response);
            }

            @Override
            public void onNetWorkError(String errorMsg) {
                // Goes to onNetWorkException, not onLoadMoreException, which matches the refresh
                // path.
                presenter.onNetWorkException(errorMsg);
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

            private void handleResponse(OnlinePushResponse response) {
                if (response != null && response.code == 200) {
                    List<OnLinePushBean> loadMoreData = new ArrayList<>();
                    for (OnlinePushResponse.DataEntity.PageDataEntity entity : response.data.pageData) {
                        loadMoreData.add(OnLinePushBean.createOnLinePushBean(
                                response.data.pageTotal,
                                entity.avatarUrl,
                                entity.awardScore,
                                entity.createTime,
                                entity.gender,
                                entity.isRead,
                                entity.msgCount,
                                entity.msgID,
                                entity.nickName,
                                entity.questionContent,
                                entity.questionID,
                                entity.receiveUserID,
                                entity.stdName,
                                entity.tagName,
                                entity.userID
                        ));
                    }
                    // There is no size check here, so an empty further page reaches
                    // onLoadMoreSuccess as an empty list. The refresh path handles the same case
                    // with onEmpty.
                    presenter.onLoadMoreSuccess(loadMoreData);
                } else if (response != null) {
                    // Any non-200 code is forwarded with the server's message as it stands. A null
                    // response reaches neither branch, so no callback runs.
                    presenter.onLoadMoreException(response.message);
                }
            }
        });
    }

    @Override
    public void requestDeleteItem(int position, int expertId, String questionIds) {
        // position is not sent to the server; it only tells the presenter which row to drop.
        deleteItemCall = ApiManager.getMessageApi().deleteOnlinePushMessage(expertId, questionIds);
        deleteItemCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((CommonResponseWrapper) response);
            }

            @Override
            public void onNetWorkError(String errorMsg) {
                // Every failure kind of a delete is shown as a message only, and no list callback
                // is called.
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

            // A null response, or a non-200 response with a blank message, produces no presenter
            // call at all.
            private void handleResponse(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    // The position captured from the outer call identifies the removed row after
                    // the request completes.
                    presenter.hideDialog(DeleteType.ONE, position);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void requestDeleteAllItem(int userId) {
        // Deletes by user id alone, with no position tracked, because every row is removed.
        deleteAllCall = ApiManager.getMessageApi().deleteAllOnlinePushMessage(userId);
        deleteAllCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((CommonResponseWrapper) response);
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

            private void handleResponse(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    // -1 fills the position slot because DeleteType.ALL names no single row, while
                    // the single delete passes the captured position there.
                    presenter.hideDialog(DeleteType.ALL, -1);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }
}
