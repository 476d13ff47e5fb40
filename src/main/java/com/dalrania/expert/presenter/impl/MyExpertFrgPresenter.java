/*
 * Runs the expert's question list with refresh and paging. Requests go to the interactor, whose
 * callbacks fill or extend the fragment's list or show an error or empty state. The cache helpers
 * of BaseListViewPresenter are also used: a refreshed list is cached, an empty result clears the
 * cache, and initialized passes the fragment to onRecovery.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMyExpertFrgInteractor;
import com.dalrania.expert.interactor.impl.MyExpertFrgInteractor;
import com.dalrania.expert.pojo.model.WaitingAskBean;
import com.dalrania.expert.presenter.IMyExpertFrgPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.fragment.ask.MyExpertFragment;

import java.util.List;

public class MyExpertFrgPresenter extends BaseListViewPresenter<WaitingAskBean> implements IMyExpertFrgPresenter<WaitingAskBean> {
    private MyExpertFragment fragment;
    private IMyExpertFrgInteractor interactor;

    public MyExpertFrgPresenter(MyExpertFragment fragment) {
        this.fragment = fragment;
        interactor = new MyExpertFrgInteractor(this);
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {
        // The argument order is userId, pageIndex, pageSize, the same as for loadMoreListData.
        interactor.refreshListData(userId,pageIndex,pageSize);
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize) {
        interactor.loadMoreListData(userId,pageIndex,pageSize);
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
    public void onRefreshSuccess(List<WaitingAskBean> allList) {
        fragment.refreshListData(allList);
        // The list is cached after it is shown, so the cache holds what the fragment displays
        // after a refresh.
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
    public void onLoadMoreSuccess(List<WaitingAskBean> allList) {
        // This is not passed to onCache, so pages added by load-more never reach the cache.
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
