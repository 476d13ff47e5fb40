/*
 * Loads pages of the questions the expert has answered and returns them to IMyAnswerPresenter. The
 * caller's requestCode is captured and passed back with every success or failure, so the presenter
 * can tell which call, such as a refresh or a load-more, the result belongs to. Each result item
 * becomes a MyAnswerBean that also carries the page and item totals. Any failure, including a
 * missing data block, ends in onFailed, so every request gets exactly one answer.
 */
package com.dalrania.expert.interactor.impl;

import android.util.Log;

import com.dalrania.expert.interactor.IMyAnsweredInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.MyAnswerBean;
import com.dalrania.expert.pojo.response.MyAnswerResponse;
import com.dalrania.expert.presenter.IMyAnswerPresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class MyAnsweredInteractor implements IMyAnsweredInteractor {
    private IMyAnswerPresenter presenter;
    private Call<MyAnswerResponse> queryCall;

    public MyAnsweredInteractor(IMyAnswerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void queryMyAnswered(int expertId, int pageSize, int pageIndex, final int requestCode) {
        // The endpoint takes pageSize before pageIndex, the reverse of the order used by the
        // like-me list requests.
        queryCall = ApiManager.getUserApi().queryMyAnswerQuestion(expertId, pageSize, pageIndex);
        queryCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((MyAnswerResponse) o);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.onFailed(message, requestCode);
            }

            @Override
            public void onInternalError(String message) {
                presenter.onFailed(message, requestCode);
            }

            @Override
            public void onServerError(String message) {
                presenter.onFailed(message, requestCode);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.onFailed(message, requestCode);
            }

            public void handleResponse(MyAnswerResponse response) {
                // A 200 with null data or null pageData counts as failure; a null response sends
                // onFailed a null message.
                if (response != null && response.code == 200 && response.data != null && response.data.pageData != null) {
                    List<MyAnswerBean> beans = new ArrayList<>();
                    List<MyAnswerResponse.DataEntity.PageData> pageData = response.data.pageData;
                    if (pageData != null) {
                        for (MyAnswerResponse.DataEntity.PageData temp : pageData) {
                            // pageTotal and dataTotal come from the envelope and are repeated in
                            // every bean, so the presenter can read them from any item.
                            beans.add(new MyAnswerBean(response.data.pageTotal, response.data.dataTotal,
                                    temp.awardScore, temp.createTime, temp.isReport,
                                    temp.isResolve, temp.questionContent, temp.questionID,
                                    temp.userName, temp.answerCount));
                        }
                    }
                    // An empty pageData list still counts as success, and the presenter receives
                    // an empty list.
                    presenter.onSuccess(beans, requestCode);
                } else {
                    presenter.onFailed(response != null ? response.message : null, requestCode);
                }
            }
        });

    }

    @Override
    public void cancelRequest() {
        if (queryCall != null) {
            queryCall.cancel();
        }
    }
}
