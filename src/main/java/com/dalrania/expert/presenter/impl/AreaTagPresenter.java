/*
 * Loads the full area-tag list for the area selection activity and shows a cached list first.
 * initialized restores the cache and then asks the interactor for fresh data. A successful refresh
 * updates the activity and overwrites the cache. Errors and empty results are only forwarded, so
 * the cache stays as it was.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.impl.AreaTagInteractor;
import com.dalrania.expert.pojo.model.AreaTagItem;
import com.dalrania.expert.presenter.IAreaTagAtyPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.activity.AreaSelectActivity;

import java.util.List;

public class AreaTagPresenter extends BaseListViewPresenter<AreaTagItem>
    implements IAreaTagAtyPresenter<AreaTagItem> {

    private final AreaSelectActivity activity;

    private final AreaTagInteractor interactor;

    public AreaTagPresenter(AreaSelectActivity activity) {

        this.activity = activity;
        interactor = new AreaTagInteractor(this);
    }

    @Override
    public void onRefreshSuccess(List<AreaTagItem> list) {

        activity.refreshListData(list);
        // The list is cached after it is shown, so the next initialized can restore it.
        super.onCache(list);
    }

    @Override
    public void onRefreshException(String msg) {

        activity.showRefreshException(msg);
    }

    @Override
    public void onNetWorkException(String msg) {

        activity.showNetWorkException(msg);
    }

    @Override
    public void onEmpty(String msg) {

        activity.showEmpty(msg);
    }

    @Override
    public void initialized() {

        // Restoring before the request fills the screen at once; a fresh result that arrives later
        // replaces it.
        super.onRecovery(activity);
        interactor.getAllAreaTag();
    }

    @Override
    public void cancelRequest() {

        interactor.cancelRequest();
    }

}
