/*
 * Presenter contract for answered questions: a paged query with success and failure callbacks.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.MyAnswerBean;
import com.dalrania.expert.presenter.common.ICommonPresenter;

import java.util.List;

/**
 * 我回答的问题的p层
 */

public interface IMyAnswerPresenter extends ICommonPresenter {

    /**
     * pageSize precedes pageIndex, unlike the list presenters that take pageIndex first.
     */
    void queryMyAnswerQuestions(int expertId, int pageSize, int pageIndex, int requestCode);

    void onFailed(String msg, int total);

    void onSuccess(List<MyAnswerBean> data, int total);
}
