package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IAcceptMineInteractor;
import com.dalrania.expert.interactor.impl.AcceptMineInteractor;
import com.dalrania.expert.pojo.model.AcceptMineBean;
import com.dalrania.expert.presenter.IAcceptMinePresenter;
import com.dalrania.expert.ui.view.IAcceptMineAty;

import java.util.List;

/**
 * Relay between the view and the interactor, with no caching.
 */
public class AcceptMinePresenter implements IAcceptMinePresenter {

    private IAcceptMineAty view;

    private IAcceptMineInteractor interactor;

    public AcceptMinePresenter(IAcceptMineAty view) {

        this.view = view;
        // The interactor gets this presenter so it can call onSuccess and onFailed back.
        this.interactor = new AcceptMineInteractor(this);
    }

    /**
     * nextPage is passed back unchanged from queryAcceptMine, so the view can tell which request a
     * result answers.
     */
    @Override
    public void onSuccess(List<AcceptMineBean> list, int nextPage) {

        this.view.onSuccess(list, nextPage);
    }

    @Override
    public void onFailed(String msg, int nextPage) {

        this.view.onFailed(msg, nextPage);
    }

    @Override
    public void queryAcceptMine(int pagenum, int pagesize, int status, int nextPage) {

        this.interactor.queryAcceptMine(pagenum, pagesize, status, nextPage);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void cancelRequest() {

        this.interactor.cancelRequest();
    }

}
