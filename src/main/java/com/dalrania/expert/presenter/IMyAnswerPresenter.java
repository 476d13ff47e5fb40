package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.MyAnswerBean;
import com.dalrania.expert.presenter.common.ICommonPresenter;

import java.util.List;

/**
 * 我回答的问题的p层
 */

public interface IMyAnswerPresenter extends ICommonPresenter {

    void queryMyAnswerQuestions(int uid, int askType, int page , int goodAnswer);

    /**
     * The int is named total here, while IAcceptMinePresenter's onFailed names it errorCode.
     */
    void onFailed(String msg, int total);

    void onSuccess(List<MyAnswerBean> data, int total);
}
