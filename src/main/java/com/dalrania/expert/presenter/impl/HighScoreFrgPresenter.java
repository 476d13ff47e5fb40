/*
 * Fetches a list for a fragment page by page and keeps the last refreshed list in the Hawk cache.
 * initialized restores that list, and refreshListData and loadMoreListData go to the interactor,
 * whose callbacks update the fragment. Refresh results overwrite the cache, load-more results are
 * not cached, and an empty result clears it.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IHighScoreFrgInteractor;
import com.dalrania.expert.interactor.impl.HighScoreFrgInteractor;
import com.dalrania.expert.pojo.model.HighScoreAskBean;
import com.dalrania.expert.presenter.IHighScoreFrgPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.fragment.ask.HighScoreFragment;

import java.util.List;

public class HighScoreFrgPresenter extends BaseListViewPresenter<HighScoreAskBean>
    implements IHighScoreFrgPresenter<HighScoreAskBean> {

    private HighScoreFragment fragment;
    private IHighScoreFrgInteractor interactor;

    public HighScoreFrgPresenter(HighScoreFragment fragment) {

        this.fragment = fragment;
        this.interactor = new HighScoreFrgInteractor(this);
    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize) {

        this.interactor.refreshListData(userId, pageIndex, pageSize);
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize) {

        this.interactor.loadMoreListData(userId, pageIndex, pageSize);
    }

    @Override
    public void initialized() {

        // No request is sent here; the cached list stays on screen until the fragment calls
        // refreshListData.
        super.onRecovery(this.fragment);
    }

    @Override
    public void cancelRequest() {

        this.interactor.cancelRequest();
    }

    @Override
    public void onRefreshSuccess(List<HighScoreAskBean> list) {

        this.fragment.refreshListData(list);
        // The cache is overwritten only here, so it always holds the latest refreshed list.
        super.onCache(list);
    }

    @Override
    public void onRefreshException(String msg) {

        this.fragment.showRefreshException(msg);
    }

    @Override
    public void onNetWorkException(String msg) {

        this.fragment.showNetWorkException(msg);
    }

    @Override
    public void onLoadMoreSuccess(List<HighScoreAskBean> list) {

        // Load-more pages are passed on without caching, so a restored list never includes them.
        this.fragment.loadMoreListData(list);
    }

    @Override
    public void onLoadMoreException(String msg) {

        this.fragment.showLoadMoreException(msg);
    }

    @Override
    public void onEmpty(String msg) {

        this.fragment.showEmpty(msg);
        // The cache is cleared after the empty state is shown, so a later initialized restores
        // nothing.
        super.onClearCache();
    }

}
