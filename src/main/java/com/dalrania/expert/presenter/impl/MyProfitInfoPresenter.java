/*
 * Pages through the expert's profit records for a given tradeType. refreshListData and
 * loadMoreListData send the same four arguments to the interactor. It replies through the refresh,
 * load-more, network-error and empty callbacks. Refresh results go to the view's refreshListData
 * and load-more results to its loadMoreListData, and nothing is cached.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMyProfitInfoInteractor;
import com.dalrania.expert.interactor.impl.MyProfitInfoInteractor;
import com.dalrania.expert.pojo.model.ProfitBean;
import com.dalrania.expert.presenter.IMyProfitInfoPresenter;
import com.dalrania.expert.ui.view.IMyProfitInfoAty;

import java.util.List;

/**
 * Results and failures go on to the view. The interactor reports failures through the exception
 * callbacks, so showMessage has no effect.
 */
public class MyProfitInfoPresenter implements IMyProfitInfoPresenter{
    IMyProfitInfoAty view;
    IMyProfitInfoInteractor interactor;

    public MyProfitInfoPresenter(IMyProfitInfoAty view) {
        this.view = view;
        interactor = new MyProfitInfoInteractor(this);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void refreshListData(int userId, int pageIndex, int pageSize, int tradeType) {
        // The argument order matches loadMoreListData. The caller picks the page index and the
        // tradeType filter.
        interactor.refreshListData(userId, pageIndex, pageSize, tradeType);
    }

    @Override
    public void loadMoreListData(int userId, int pageIndex, int pageSize, int tradeType) {
        interactor.loadMoreListData(userId, pageIndex, pageSize, tradeType);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadMoreSuccess(List<ProfitBean> allList) {
        view.loadMoreListData(allList);
    }

    @Override
    public void onLoadMoreException(String message) {
        view.showLoadMoreException(message);
    }

    @Override
    public void onRefreshSuccess(List<ProfitBean> allList) {
        view.refreshListData(allList);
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
    public void onEmpty(String emptyMessage) {
        // The empty state is shown with no cache cleanup, since this presenter caches nothing.
        view.showEmpty(emptyMessage);
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }
}
