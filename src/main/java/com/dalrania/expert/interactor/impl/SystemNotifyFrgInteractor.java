/*
 * Loads and deletes system notification messages, reporting to an ISystemNotifyFrgPresenter of
 * SystemNotifyBean. Refresh and load-more both call getSystemNotifyList with paging supplied by
 * the caller, and both turn each page item into a SystemNotifyBean that carries the page total.
 * They differ in how they report: refresh sends an empty page to onEmpty, while load-more passes
 * even an empty list to onLoadMoreSuccess. The three delete requests report success through
 * hideDialog with a DeleteType and a position. Each request keeps its call in a field for
 * cancelRequest, and both delete-all methods share one field.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.ISystemNotifyListInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.SystemNotifyBean;
import com.dalrania.expert.pojo.response.SystemNotifyResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.ISystemNotifyFrgPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class SystemNotifyFrgInteractor extends BaseInteractor implements ISystemNotifyListInteractor {

    /**
     * Receives list results, exceptions and delete confirmations; it is set once in the
     * constructor.
     */
    private ISystemNotifyFrgPresenter<SystemNotifyBean> presenter;

    /**
     * Each field holds only the latest call of its kind. deleteAllCall is shared by
     * requestDeleteAllItem and requestDeleteAllItemForClickLike, so only the one started last can
     * be cancelled.
     */
    private Call<SystemNotifyResponse> refreshCall;
    private Call<SystemNotifyResponse> loadMoreCall;
    private Call<CommonResponseWrapper> deleteItemCall;
    private Call<CommonResponseWrapper> deleteAllCall;

    public SystemNotifyFrgInteractor(ISystemNotifyFrgPresenter<SystemNotifyBean> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {

        // Each call field is null until its request has run once, so every cancel is guarded by a
        // null check.
        if (refreshCall != null) {
            refreshCall.cancel();
        }

        if (loadMoreCall != null) {
            loadMoreCall.cancel();
        }

        if (deleteItemCall != null) {
            deleteItemCall.cancel();
        }

        if (deleteAllCall != null) {
            deleteAllCall.cancel();
        }
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {

        // pageIndex and pageSize go to the server unchanged; the interactor keeps no paging state
        // of its own.
        refreshCall = ApiManager.getMessageApi().getSystemNotifyList(userId, pageIndex, pageSize);
        refreshCall.enqueue(new CommonApiUtils.ApiCallback<SystemNotifyResponse>() {
            @Override
            public void onSuccess(SystemNotifyResponse response) {
                handleRefreshResult(response);
            }

            @Override
            public void onNetWorkError(String message) {
                // Network failures go to onNetWorkException for both refresh and load-more.
                // Internal, server and unknown failures go to the refresh-specific handler
                // instead.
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
            public void handleRefreshResult(SystemNotifyResponse response) {
                if (response != null && response.code == 200) {

                    List<SystemNotifyBean> data = new ArrayList<>();

                    for (int i = 0; i < response.data.pageData.size(); i++) {
                        SystemNotifyResponse.DataEntity.PageDataEntity pageDataEntity = response.data.pageData.get(i);
                        // The same response-level pageTotal is copied into every bean of the page.
                        SystemNotifyBean bean = SystemNotifyBean.createSystemNotifyBean(response.data.pageTotal, pageDataEntity.applaudCount,
                                pageDataEntity.createTime, pageDataEntity.isRead, pageDataEntity.msgContent,
                                pageDataEntity.msgID, pageDataEntity.msgType);
                        data.add(bean);
                    }

                    if (data.size() == 0) {
                        // An empty first page is reported through onEmpty with tag index 3 from
                        // BaseInteractor's getEmptyStringTAG, which is separate from the
                        // waiting-ask list's index 0.
                        presenter.onEmpty(getEmptyStringTAG(3));
                    } else {
                        presenter.onRefreshSuccess(data);
                    }
                } else if (response != null) {
                    // A null reply falls through both branches and gives the presenter no
                    // callback.
                    presenter.onRefreshException(response.message);
                }
            }
        });
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize) {

        // Uses the same endpoint as refresh, but stores its call separately, so a refresh and a
        // load-more can be in flight together.
        loadMoreCall = ApiManager.getMessageApi().getSystemNotifyList(userId, pageIndex, pageSize);
        loadMoreCall.enqueue(new CommonApiUtils.ApiCallback<SystemNotifyResponse>() {
            @Override
            public void onSuccess(SystemNotifyResponse response) {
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

            public void handleLoadMoreResult(SystemNotifyResponse response) {
                // Same rule as refresh: code 200 is required, and data and pageData are then read
                // with no null check.
                if (response != null && response.code == 200) {

                    List<SystemNotifyBean> data = new ArrayList<>();

                    for (SystemNotifyResponse.DataEntity.PageDataEntity pageDataEntity : response.data.pageData) {
                        SystemNotifyBean bean = SystemNotifyBean.createSystemNotifyBean(response.data.pageTotal, pageDataEntity.applaudCount,
                                pageDataEntity.createTime, pageDataEntity.isRead, pageDataEntity.msgContent,
                                pageDataEntity.msgID, pageDataEntity.msgType);
                        data.add(bean);
                    }

                    // An empty list is still passed as success, so the presenter alone decides
                    // that the last page has been reached.
                    presenter.onLoadMoreSuccess(data);
                } else if (response != null) {
                    presenter.onLoadMoreException(response.message);
                }
            }

        });
    }

    @Override
    public void requestDeleteItem(final int position, int expertId, String messageIds) {

        // The messageIds string is passed through unchanged. position is final so the callback can
        // hand it back in hideDialog.
        deleteItemCall = ApiManager.getMessageApi().deleteSystemMessage(expertId, messageIds);
        deleteItemCall.enqueue(new CommonApiUtils.ApiCallback<CommonResponseWrapper>() {
            @Override
            public void onSuccess(CommonResponseWrapper response) {
                handleDeleteAllLikeResult(response);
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

            public void handleDeleteAllLikeResult(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    // On success the presenter is told to drop the single row at the given
                    // position.
                    presenter.hideDialog(DeleteType.ONE, position);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });

    }

    @Override
    public void requestDeleteAllItem(int expertID) {

        // Overwrites deleteAllCall, which is also used by requestDeleteAllItemForClickLike.
        deleteAllCall = ApiManager.getMessageApi().deleteAllSystemMessage(expertID);
        deleteAllCall.enqueue(new CommonApiUtils.ApiCallback<CommonResponseWrapper>() {
            @Override
            public void onSuccess(CommonResponseWrapper response) {
                handleDeleteAllLikeResult(response);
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

            public void handleDeleteAllLikeResult(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    // DeleteType.ALL is paired with -1, because no single row position applies.
                    presenter.hideDialog(DeleteType.ALL, -1);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void requestDeleteAllItemForClickLike(int expertID) {

        // Deletes all "like" messages through deleteAllLikeMessage and reuses the deleteAllCall
        // field.
        deleteAllCall = ApiManager.getMessageApi().deleteAllLikeMessage(expertID);
        deleteAllCall.enqueue(new CommonApiUtils.ApiCallback<CommonResponseWrapper>() {
            @Override
            public void onSuccess(CommonResponseWrapper response) {
                handleDeleteAllLikeResult(response);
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

            public void handleDeleteAllLikeResult(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    // Success is reported as DeleteType.ONE at position 0, not as DeleteType.ALL
                    // as in requestDeleteAllItem.
                    presenter.hideDialog(DeleteType.ONE, 0);
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }
}
