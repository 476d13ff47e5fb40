/*
 * Runs the push-message list: refresh and load-more requests, deleting one item or all of them,
 * and the callbacks that update PushFragment. A refreshed list is stored through onCache from
 * BaseListViewPresenter, and an empty result clears it. initialized gives the fragment to
 * onRecovery. Delete results come back through hideDialog with a DeleteType and a position.
 * Interactor messages appear through showMessage.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IPushFrgInteractor;
import com.dalrania.expert.interactor.impl.PushFrgInteractor;
import com.dalrania.expert.pojo.model.OnLinePushBean;
import com.dalrania.expert.presenter.IPushFrgPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.expert.ui.fragment.message.PushFragment;

import java.util.List;

public class PushFrgPresenter extends BaseListViewPresenter<OnLinePushBean> implements IPushFrgPresenter<OnLinePushBean> {
    private PushFragment fragment;
    private IPushFrgInteractor interactor;

    public PushFrgPresenter(PushFragment fragment) {
        super();
        this.fragment = fragment;
        interactor = new PushFrgInteractor(this);
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {
        // The argument order is userId, pageIndex, pageSize, the same as for loadMoreListData.
        interactor.refreshListData(userId,pageIndex,pageSize);
    }

    @Override
    public void loadMoreListData(int userId,int pageIndex,int pageSize) {
        interactor.loadMoreListData(userId,pageIndex,pageSize);
    }

    @Override
    public void showMessage(String message) {
        fragment.showMessage(message);
    }

    @Override
    public void hideDialog(DeleteType type, int position) {
        // The DeleteType and the position come from the interactor unchanged.
        fragment.hideDialog(type, position);
    }

    @Override
    public void requestDeleteItem(int position,int expertId, String questionIds) {
        // The row position goes to the interactor with the ids. questionIds is a single String
        // passed as is.
        interactor.requestDeleteItem(position,expertId,questionIds);
    }

    @Override
    public void requestDeleteAllItem(int userId) {
        // A delete of all items needs only the user id, with no positions or ids.
        interactor.requestDeleteAllItem(userId);
    }

    @Override
    public void initialized() {
        // The fragment goes to the base class's onRecovery, the counterpart of the onCache and
        // onClearCache calls below.
        super.onRecovery(fragment);
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

    @Override
    public void onRefreshSuccess(List<OnLinePushBean> allList) {
        fragment.refreshListData(allList);
        // The list is cached after it is shown, so the cache matches the fragment after a refresh.
        super.onCache(allList);
    }

    @Override
    public void onRefreshException(String errorMessage) {
        fragment.showRefreshException(errorMessage);
    }

    @Override
    public void onNetWorkException(String errorMessage) {
        fragment.showNetWorkException(errorMessage);
    }


    @Override
    public void onLoadMoreSuccess(List<OnLinePushBean> allList) {
        // Load-more pages are not passed to onCache, so the cache keeps only the refreshed list.
        fragment.loadMoreListData(allList);
    }

    @Override
    public void onLoadMoreException(String errorMessage) {
        fragment.showLoadMoreException(errorMessage);
    }

    @Override
    public void onEmpty(String emptyMessage) {
        fragment.showEmpty(emptyMessage);
        // Clearing here means no older cached list survives an empty result.
        super.onClearCache();
    }
}
