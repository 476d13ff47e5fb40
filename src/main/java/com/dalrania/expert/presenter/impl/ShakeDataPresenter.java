/*
 * Sends paged shake-data requests to an interactor and relays its answers. getShakeData(pageIndex)
 * goes to the interactor, which replies through showShakeData or showMessage, and both are passed
 * unchanged to the view. initialized does nothing, so loading starts only when getShakeData is
 * called.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IShakeDataInteractor;
import com.dalrania.expert.interactor.impl.ShakeDataInteractor;
import com.dalrania.expert.presenter.IShakeDataPresenter;
import com.dalrania.expert.ui.view.IShakeAty;

import java.util.List;

public class ShakeDataPresenter implements IShakeDataPresenter {

    private IShakeAty view;
    private IShakeDataInteractor interactor;

    public ShakeDataPresenter(IShakeAty view) {
        this.view = view;
        this.interactor = new ShakeDataInteractor(this);
    }

    @Override
    public void getShakeData(int pageIndex) {
        interactor.getShakeData(pageIndex);
    }


    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void showShakeData(List list) {
        view.showShakeData(list);
    }

    @Override
    public void initialized() {
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }
}
