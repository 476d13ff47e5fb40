/*
 * Loads all car brands for the brand selection activity and shows the cached list first.
 * initialized shows whatever Hawk holds under this class name, then requests the full brand list.
 * On success the activity is updated and the cache is overwritten. Failures and empty results
 * leave the cache unchanged.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.impl.CarBrandAtyInteractor;
import com.dalrania.expert.pojo.model.CarBrandBean;
import com.dalrania.expert.presenter.IBrandSelectAtyPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.activity.BrandSelectActivity;

import java.util.List;

public class BrandSelectAtyPresenter extends BaseListViewPresenter<CarBrandBean>
    implements IBrandSelectAtyPresenter<CarBrandBean> {

    private final BrandSelectActivity activity;

    private final CarBrandAtyInteractor interactor;

    public BrandSelectAtyPresenter(BrandSelectActivity activity) {
        this.activity = activity;
        interactor = new CarBrandAtyInteractor(this);
    }

    @Override
    public void onRefreshSuccess(List<CarBrandBean> list) {

        activity.refreshListData(list);
        // The cache is written after display; only full refresh results are stored.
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

        // Restoring before the request means a fresh result that arrives later replaces the cached
        // one on screen.
        super.onRecovery(activity);
        interactor.getAllCarBrand();
    }

    @Override
    public void cancelRequest() {

        interactor.cancelRequest();
    }

}
