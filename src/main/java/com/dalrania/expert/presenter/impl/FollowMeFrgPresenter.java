/*
 * Manages a paged message list in a fragment: refresh, load-more, deleting one item or all items,
 * and caching. A successful refresh is shown and cached. Load-more results go to the fragment's
 * loadMoreListData and are not cached. An empty result shows the empty state and also clears the
 * cache, so initialized will not bring old entries back.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IFollowMeFrgInteractor;
import com.dalrania.expert.interactor.impl.FollowMeFrgInteractor;
import com.dalrania.expert.pojo.model.AskMeBean;
import com.dalrania.expert.presenter.IFollowMeFrgPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.expert.ui.fragment.message.FollowMeFragment;

import java.util.List;

public class FollowMeFrgPresenter extends BaseListViewPresenter<AskMeBean>
    implements IFollowMeFrgPresenter<AskMeBean> {

    private FollowMeFragment fragment;
    private IFollowMeFrgInteractor interactor;

    public FollowMeFrgPresenter(FollowMeFragment fragment) {

        this.fragment = fragment;
        this.interactor = new FollowMeFrgInteractor(this);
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
    public void showMessage(String tip) {

        this.fragment.showMessage(tip);
    }

    @Override
    public void hideDialog(DeleteType deleteType, int requestDeleteType) {

        // Delete feedback comes back here with the delete type and request code, so the fragment
        // knows which dialog to close.
        this.fragment.hideDialog(deleteType, requestDeleteType);
    }

    @Override
    public void requestDeleteItem(int position, int expertId, String questionIds) {

        // The row position goes to the interactor together with the expert id and question ids.
        this.interactor.requestDeleteItem(position, expertId, questionIds);
    }

    @Override
    public void requestDeleteAllItem(int userId) {

        this.interactor.requestDeleteAllItem(userId);
    }

    @Override
    public void initialized() {

        // This only restores the cache; the fragment must call refreshListData to fetch data.
        super.onRecovery(this.fragment);
    }

    @Override
    public void cancelRequest() {

        this.interactor.cancelRequest();
    }

    @Override
    public void onRefreshSuccess(List<AskMeBean> list) {

        this.fragment.refreshListData(list);
        // Only refresh results are cached, never load-more pages, so a restore shows just the last
        // refreshed list.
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
    public void onLoadMoreSuccess(List<AskMeBean> list) {

        this.fragment.loadMoreListData(list);
    }

    @Override
    public void onLoadMoreException(String msg) {

        this.fragment.showLoadMoreException(msg);
    }

    @Override
    public void onEmpty(String msg) {

        this.fragment.showEmpty(msg);
        // Clearing stops initialized from restoring a list that has since come back empty.
        super.onClearCache();
    }

}
