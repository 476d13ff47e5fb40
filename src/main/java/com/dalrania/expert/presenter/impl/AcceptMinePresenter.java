/*
 * Sends a paged query, keyed by expert id, to an interactor and forwards its results to the view.
 * The presenter creates its own interactor and passes itself in as the target for results. Success
 * and failure both reach the view with the caller's request code.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IAcceptMineInteractor;
import com.dalrania.expert.interactor.impl.AcceptMineInteractor;
import com.dalrania.expert.pojo.model.AcceptMineBean;
import com.dalrania.expert.presenter.IAcceptMinePresenter;
import com.dalrania.expert.ui.view.IAcceptMineAty;

import java.util.List;

public class AcceptMinePresenter implements IAcceptMinePresenter {

    private IAcceptMineAty view;

    private IAcceptMineInteractor interactor;

    public AcceptMinePresenter(IAcceptMineAty view) {

        this.view = view;
        // Passing this lets the interactor report back through onSuccess and onFailed.
        this.interactor = new AcceptMineInteractor(this);
    }

    /**
     * requestCode is passed back unchanged from queryAcceptMine, so the view can tell which
     * request a result answers.
     */
    @Override
    public void onSuccess(List<AcceptMineBean> list, int requestCode) {

        this.view.onSuccess(list, requestCode);
    }

    @Override
    public void onFailed(String msg, int requestCode) {

        this.view.onFailed(msg, requestCode);
    }

    @Override
    public void queryAcceptMine(int expertId, int pageSize, int pageIndex, int requestCode) {

        this.interactor.queryAcceptMine(expertId, pageSize, pageIndex, requestCode);
    }

    /**
     * Nothing to set up; no data loads until queryAcceptMine is called.
     */
    @Override
    public void initialized() {

    }

    @Override
    public void cancelRequest() {

        // Only the interactor's pending work is cancelled; the view is left as it is.
        this.interactor.cancelRequest();
    }

}
