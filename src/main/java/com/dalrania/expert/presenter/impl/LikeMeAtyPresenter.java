/*
 * Drives a paged like list in an activity, with single and bulk deletion. Refresh and load-more
 * requests go to the interactor. Refresh results are shown and cached under this class name,
 * load-more results are only shown, and an empty result clears the cache. showMessage and
 * hideDialog forward interactor feedback to the activity. initialized only restores the cached
 * list.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.ILikeMeListInteractor;
import com.dalrania.expert.interactor.impl.LikeMeListInteractor;
import com.dalrania.expert.pojo.model.LikeMeBean;
import com.dalrania.expert.presenter.ILikeMeAtyPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.activity.LikeMeActivity;
import com.dalrania.expert.ui.fragment.message.DeleteType;

import java.util.List;

public class LikeMeAtyPresenter extends BaseListViewPresenter<LikeMeBean>
    implements ILikeMeAtyPresenter<LikeMeBean> {

    private LikeMeActivity activity;
    private ILikeMeListInteractor interactor;

    public LikeMeAtyPresenter(LikeMeActivity activity) {

        this.activity = activity;
        this.interactor = new LikeMeListInteractor(this);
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
    public void requestDeleteItem(int userId, int likeId) {

        // One like is deleted by its likeId for the given user; requestDeleteAllItem takes only
        // the user id.
        this.interactor.requestDeleteItem(userId, likeId);
    }

    @Override
    public void showMessage(String tip) {

        this.activity.showMessage(tip);
    }

    @Override
    public void hideDialog(DeleteType deleteType, int requestDeleteType) {

        // The delete type and request code go to the activity unchanged, so it can tell which
        // dialog to close.
        this.activity.hideDialog(deleteType, requestDeleteType);
    }

    @Override
    public void requestDeleteAllItem(int userId) {

        this.interactor.requestDeleteAllItem(userId);
    }

    @Override
    public void initialized() {

        // This only restores the cache; the activity must call refreshListData to fetch data.
        super.onRecovery(this.activity);
    }

    @Override
    public void cancelRequest() {

        this.interactor.cancelRequest();
    }

    @Override
    public void onRefreshSuccess(List<LikeMeBean> list) {

        this.activity.refreshListData(list);
        // The list is cached after display, so a later initialized shows it before any fresh
        // request.
        super.onCache(list);
    }

    @Override
    public void onRefreshException(String msg) {

        this.activity.showRefreshException(msg);
    }

    @Override
    public void onNetWorkException(String msg) {

        this.activity.showNetWorkException(msg);
    }

    @Override
    public void onLoadMoreSuccess(List<LikeMeBean> list) {

        // Load-more pages are not cached; a restore shows only the last refreshed list.
        this.activity.loadMoreListData(list);
    }

    @Override
    public void onLoadMoreException(String msg) {

        this.activity.showLoadMoreException(msg);
    }

    @Override
    public void onEmpty(String msg) {

        this.activity.showEmpty(msg);
        // Clearing keeps an emptied list from coming back out of the cache on the next start.
        super.onClearCache();
    }

}
