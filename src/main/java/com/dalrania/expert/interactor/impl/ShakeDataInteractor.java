/*
 * Fetches the "shake" question list for an expert and converts each entry of the reply into a
 * ShakeBean for the presenter. getShakeData keeps its Retrofit call in shakeDataCall so that
 * cancelRequest can cancel it. Transport failures go to showMessage. Every reply that arrives,
 * good or bad, ends in showShakeData.
 */
package com.dalrania.expert.interactor.impl;

import com.dalrania.expert.interactor.IShakeDataInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.ShakeBean;
import com.dalrania.expert.pojo.response.ShakeDataResponse;
import com.dalrania.expert.presenter.IShakeDataPresenter;
import com.dalrania.expert.presenter.impl.ShakeDataPresenter;
import com.dalrania.library.net.CommonApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

public class ShakeDataInteractor extends BaseInteractor implements IShakeDataInteractor{

    /**
     * Typed as the interface, although the constructor accepts only the concrete
     * ShakeDataPresenter.
     */
    private IShakeDataPresenter presenter;

    /**
     * Holds the latest call only; a second getShakeData replaces it.
     */
    private Call<ShakeDataResponse> shakeDataCall;

    public ShakeDataInteractor(ShakeDataPresenter shakeDataPresenter) {
        this.presenter = shakeDataPresenter;
    }

    @Override
    public void cancelRequest() {
        if (shakeDataCall != null) {
            shakeDataCall.cancel();
        }
    }

    @Override
    public void getShakeData(int expertId) {
        shakeDataCall = ApiManager.getExpertAskApi().getShakeData(expertId);
        shakeDataCall.enqueue(new CommonApiUtils.ApiCallback<ShakeDataResponse>() {
            @Override
            public void onSuccess(ShakeDataResponse response) {
                handleShakeDataResult(response);
            }

            @Override
            public void onNetWorkError(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onInternalError(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onServerError(String message) {
                presenter.showMessage(message);
            }

            @Override
            public void onUnKnowError(String message) {
                presenter.showMessage(message);
            }

            public void handleShakeDataResult(ShakeDataResponse response) {
                // The list is created before the check, so the presenter always receives a
                // non-null list. For a null reply, a non-200 code or missing data it is empty; for
                // example, code 500 results in showShakeData with zero items.
                List<ShakeBean> data = new ArrayList<>();
                if(response!=null && response.code == 200 && response.data != null){

                    for (ShakeDataResponse.DataEntity dataEntity : response.data){
                        // Copies eight fields one to one from the reply entry; no field is
                        // transformed or checked for null.
                        ShakeBean shakeBean = new ShakeBean();
                        shakeBean.setNickName(dataEntity.nickName);
                        shakeBean.setAwardScore(dataEntity.awardScore);
                        shakeBean.setAvatarUrl(dataEntity.avatarUrl);
                        shakeBean.setQuestionContent(dataEntity.questionContent);
                        shakeBean.setAnswerContent(dataEntity.answerContent);
                        shakeBean.setQuestionImage(dataEntity.questionImage);
                        shakeBean.setQuestionID(dataEntity.questionID);
                        shakeBean.setUserID(dataEntity.userID);
                        data.add(shakeBean);
                    }

                }
                // Called whether the list is empty or full, so the presenter cannot tell a failed
                // reply from an empty one.
                presenter.showShakeData(data);
            }
        });

    }
}
