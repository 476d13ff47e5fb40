/*
 * Declares success and failure callbacks, both carrying the same int loadMoreOrRefresh flag with
 * their payload.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.pojo.model.MyAnswerBean;

import java.util.List;

public interface IMyAnswerAty {

    void onSuccess(List<MyAnswerBean> answerBeanList, int loadMoreOrRefresh);

    void onFailed(String message, int loadMoreOrRefresh);
}
