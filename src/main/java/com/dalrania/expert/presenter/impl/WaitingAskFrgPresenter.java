/*
 * Presents the waiting-question list shown by WaitAskFragment. Refresh and load-more calls go
 * unchanged to the interactor, which answers through the on* callbacks, and each answer is relayed
 * to the fragment. The base list presenter keeps a cache. A successful refresh overwrites it, an
 * empty result clears it, and initialized restores it into the fragment on start. cancelRequest
 * stops the interactor's pending work.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IWaitingAskInteractor;
import com.dalrania.expert.interactor.impl.WaitingAskFrgInteractor;
import com.dalrania.expert.pojo.model.WaitingAskBean;
import com.dalrania.expert.presenter.IWaitingAskFrgPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.fragment.ask.WaitAskFragment;

import java.util.List;

public class WaitingAskFrgPresenter extends BaseListViewPresenter<WaitingAskBean>
        implements IWaitingAskFrgPresenter<WaitingAskBean> {

    private WaitAskFragment view;

    private IWaitingAskInteractor interactor;

    public WaitingAskFrgPresenter(WaitAskFragment view) {
        this.view = view;
        this.interactor = new WaitingAskFrgInteractor(this);
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {
        interactor.refreshListData(userId, pageIndex, pageSize);
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize) {
        interactor.loadMoreListData(userId, pageIndex, pageSize);
    }


    @Override
    public void initialized() {
        // Puts back the last cached refresh result, if there is one, so the fragment has rows
        // before its first request answers.
        super.onRecovery(view);
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

    @Override
    public void onRefreshSuccess(List<WaitingAskBean> response) {
        view.refreshListData(response);
        // The view is updated before caching. Only refresh results are cached, so the cache holds
        // the first page and not the pages appended later.
        super.onCache(response);
    }

    @Override
    public void onRefreshException(String message) {
        view.showRefreshException(message);
    }

    @Override
    public void onNetWorkException(String message) {
        view.showNetWorkException(message);
    }

    @Override
    public void onLoadMoreSuccess(List<WaitingAskBean> response) {
        // Load-more pages are appended in the view and kept out of the cache.
        view.loadMoreListData(response);
    }

    @Override
    public void onLoadMoreException(String message) {
        view.showLoadMoreException(message);
    }

    @Override
    public void onEmpty(String message) {
        view.showEmpty(message);
        // Clearing the cache here stops onRecovery from restoring a list that the server now
        // reports as empty.
        super.onClearCache();
    }
}
