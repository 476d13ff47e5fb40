/*
 * Loads the expert's answered questions page by page. queryMyAnswerQuestions starts a request on
 * the interactor, which reports back through onSuccess or onFailed. Both callbacks go to the view
 * unchanged, and totalCount arrives with each page of results.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMyAnsweredInteractor;
import com.dalrania.expert.interactor.impl.MyAnsweredInteractor;
import com.dalrania.expert.pojo.model.MyAnswerBean;
import com.dalrania.expert.presenter.IMyAnswerPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.view.IMyAnswerAty;

import java.util.List;

public class MyAnswerPresenter extends BaseListViewPresenter<MyAnswerBean> implements IMyAnswerPresenter {
    private IMyAnswerAty view;
    private IMyAnsweredInteractor interactor;
    public MyAnswerPresenter(IMyAnswerAty view) {
        this.view = view;
        interactor = new MyAnsweredInteractor(this);
    }

    @Override
    public void queryMyAnswerQuestions(int expertId, int pageSize, int pageIndex, int requestCode) {
        // The arguments go to the interactor in the order they were received.
        interactor.queryMyAnswered(expertId, pageSize, pageIndex, requestCode);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

    @Override
    public void onSuccess(List<MyAnswerBean> result, int totalCount) {
        // The page and its totalCount go to the view as given. Nothing is counted or null-checked
        // here.
        view.onSuccess(result,totalCount);
    }

    @Override
    public void onFailed(String message, int code) {
        // The message and code from the interactor stay together as one pair.
        view.onFailed(message,code);
    }
}
