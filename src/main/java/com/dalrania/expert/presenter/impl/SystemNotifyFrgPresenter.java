/*
 * Presents the system-notification list for a fragment. Refresh, load-more and delete requests go
 * unchanged to an interactor, which reports back through the on* callbacks and hideDialog, and
 * these are relayed to the fragment. The base list presenter holds a cache. A successful refresh
 * replaces it, an empty result clears it, and initialized restores it into the fragment. Load-more
 * pages are shown but never cached, so a recovered list holds only the last refreshed page.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.ISystemNotifyListInteractor;
import com.dalrania.expert.interactor.impl.SystemNotifyFrgInteractor;
import com.dalrania.expert.pojo.model.SystemNotifyBean;
import com.dalrania.expert.presenter.ISystemNotifyFrgPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.expert.ui.fragment.message.SystemNotificationFragment;

import java.util.List;

public class SystemNotifyFrgPresenter extends BaseListViewPresenter<SystemNotifyBean>
        implements ISystemNotifyFrgPresenter<SystemNotifyBean> {

    private SystemNotificationFragment view;
    private ISystemNotifyListInteractor interactor;

    public SystemNotifyFrgPresenter(SystemNotificationFragment view) {
        this.view = view;
        this.interactor = new SystemNotifyFrgInteractor(this);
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
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    /**
     * The interactor calls this once a delete has been handled, and the fragment gets the delete
     * type and the new page total so it can close its dialog and adjust paging.
     */
    @Override
    public void hideDialog(DeleteType deleteType, int pageTotal) {
        this.view.hideDialog(deleteType, pageTotal);
    }

    @Override
    public void requestDeleteItem(int position, int expertId, String messageIds) {
        // The values are passed through untouched; the view is told the delete type and page
        // total through hideDialog.
        interactor.requestDeleteItem(position, expertId, messageIds);
    }

    @Override
    public void requestDeleteAllItem(int expertID) {
        interactor.requestDeleteAllItem(expertID);
    }

    @Override
    public void requestDeleteAllItemForClickLike(int expertID) {
        interactor.requestDeleteAllItemForClickLike(expertID);
    }


    @Override
    public void initialized() {
        // Restores the cached list of the last successful refresh into the fragment, if the base
        // presenter holds one, before any new request is made.
        super.onRecovery(view);
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

    @Override
    public void onRefreshSuccess(List<SystemNotifyBean> response) {
        view.refreshListData(response);
        // The view is updated first and then the same list is cached, so a later initialized can
        // show it again without a request.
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
    public void onLoadMoreSuccess(List<SystemNotifyBean> response) {
        // Appended pages go to the view only; the cache keeps the refreshed first page alone.
        view.loadMoreListData(response);
    }

    @Override
    public void onLoadMoreException(String message) {
        view.showLoadMoreException(message);
    }

    @Override
    public void onEmpty(String message) {
        view.showEmpty(message);
        // An empty answer clears the cache, so a later recovery does not bring back rows the
        // server no longer returns.
        super.onClearCache();
    }

}
