/*
 * Fetches one page of the expert's accepted questions and turns it into AcceptMineBean items for
 * the presenter. queryAcceptMine enqueues the call and keeps it in request so that cancelRequest
 * can cancel it. The anonymous callback sends every transport failure kind to presenter.onFailed.
 * A delivered response goes through parseAcceptMineResponse to presenter.onSuccess.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IAcceptMineInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AcceptMineBean;
import com.dalrania.expert.pojo.response.AcceptMineResponse;
import com.dalrania.expert.presenter.IAcceptMinePresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class AcceptMineInteractor implements IAcceptMineInteractor {
    private IAcceptMinePresenter presenter;
    /**
     * Only the most recent call is kept: a second queryAcceptMine replaces it, so cancelRequest
     * then cancels only the newer call.
     */
    private Call<AcceptMineResponse> request;

    public AcceptMineInteractor(IAcceptMinePresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * requestCode is passed back unchanged to the presenter on success and on every failure path.
     */
    @Override
    public void queryAcceptMine(final int expertId, int pageSize, int pageIndex, final int requestCode) {
        request = ApiManager.getUserApi().queryAcceptMine(expertId, pageSize, pageIndex);
        request.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                parseAcceptMineResponse((AcceptMineResponse) o);
            }

            @Override
            public void onNetWorkError(String msg) {
                presenter.onFailed(msg, requestCode);
            }

            @Override
            public void onInternalError(String msg) {
                presenter.onFailed(msg, requestCode);
            }

            @Override
            public void onServerError(String msg) {
                presenter.onFailed(msg, requestCode);
            }

            @Override
            public void onUnKnowError(String msg) {
                presenter.onFailed(msg, requestCode);
            }

            public void parseAcceptMineResponse(AcceptMineResponse entity) {
                List<AcceptMineBean> list = new ArrayList<>();
                // A code other than 200, or missing data or pageData, still reaches onSuccess,
                // with an empty list rather than through onFailed.
                if (entity != null && entity.code == 200 && entity.data != null && entity.data.pageData != null) {

                    for (AcceptMineResponse.DataEntity.PageData item : entity.data.pageData) {
                        // Each bean repeats the page-level pageTotal and dataTotal, so three rows
                        // give three beans that carry the same two totals.
                        list.add(new AcceptMineBean(entity.data.pageTotal, entity.data.dataTotal, item.awardScore, item.count, item.createTime, item.questionContent, item.questionID, item.userName));
                    }

                }
                presenter.onSuccess(list, requestCode);
            }
        });
    }

    @Override
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }
}
