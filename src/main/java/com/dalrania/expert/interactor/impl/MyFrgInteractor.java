/*
 * Runs a sign-in request and a combined load of an expert's profile, sign-in state and score.
 * Sign-in is a plain queued Retrofit call. The profile load zips three RxJava observables from the
 * user API into one AccountBean.PersonDetailInfo, after each observable is filtered to drop
 * non-200 or data-less responses. The zipped stream is passed through ApiManager.getObservable and
 * subscribed with a wrapper that routes errors to presenter messages and the merged model to
 * getPersonInfoSuccess. cancelRequest unsubscribes the profile load and cancels the sign-in call.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.IMyFrgInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.pojo.model.AccountBeanBuilder;
import com.dalrania.expert.pojo.response.CheckSignResponse;
import com.dalrania.expert.pojo.response.PersonInfo;
import com.dalrania.expert.pojo.response.QueryScoreResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.IMyFrgPresenter;
import com.dalrania.library.net.CommonApiUtils;

import retrofit.Call;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func3;

public class MyFrgInteractor extends BaseInteractor implements IMyFrgInteractor {

    IMyFrgPresenter presenter;
    Call<CommonResponseWrapper> signCall;
    /**
     * The Subscription is kept only so cancelRequest can unsubscribe the profile load.
     */
    Subscription infoSubscription;

    public MyFrgInteractor(IMyFrgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        if (infoSubscription != null) {
            infoSubscription.unsubscribe();
        }
        if (signCall != null) {
            signCall.cancel();
        }
    }

    @Override
    public void signIn(int userID) {
        signCall = ApiManager.getUserApi().signIn(userID);
        signCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSign((CommonResponseWrapper) obj);
            }

            @Override
            public void onNetWorkError(String errorMessage) {
                presenter.showMessage(errorMessage);
            }

            @Override
            public void onInternalError(String errorMessage) {
                presenter.showMessage(errorMessage);
            }


            @Override
            public void onServerError(String errorMessage) {
                presenter.showMessage(errorMessage);
            }

            @Override
            public void onUnKnowError(String errorMessage) {
                presenter.showMessage(errorMessage);
            }

            // Code 200 is the only success. A null response, or a failed one with an empty
            // message, gives no feedback.
            public void handleSign(CommonResponseWrapper response) {
                if (response != null && response.code == 200) {
                    presenter.signSuccess();
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void queryExpertInfo(int expertID) {
        //query score
        Observable<QueryScoreResponse> observableScore = ApiManager.getUserApi().queryScore(expertID).
                filter(new Func1<QueryScoreResponse, Boolean>() {
                    @Override
                    public Boolean call(QueryScoreResponse response) {
                        return response != null && response.code == 200 && response.data != null;
                    }
                });

        // zip combines the first item from each source. If any filter drops its response, that
        // source completes empty and zip emits nothing, so the presenter gets neither a success
        // nor a message.
        Observable<AccountBean.PersonDetailInfo> observable = Observable.
                zip(ApiManager.getUserApi().getPersonInfo(expertID)
                                .filter(new Func1<PersonInfo, Boolean>() {
                                    @Override
                                    public Boolean call(PersonInfo response) {
                                        return response != null && response.code == 200 && response.data != null;
                                    }
                                }),
                        ApiManager.getUserApi().checkSignIn(expertID)
                                .filter(new Func1<CheckSignResponse, Boolean>() {
                                    @Override
                                    public Boolean call(CheckSignResponse response) {
                                        return response != null && response.code == 200 && response.data != null;
                                    }
                                }),
                        observableScore,
                        new Func3<PersonInfo, CheckSignResponse, QueryScoreResponse, AccountBean.PersonDetailInfo>() {
                            @Override
                            public AccountBean.PersonDetailInfo call(PersonInfo personInfo, CheckSignResponse checkSignResponse, QueryScoreResponse scoreResponse) {
                                // All three sources passed their filters, so personInfo.data,
                                // checkSignResponse.data and scoreResponse.data are non-null here.
                                AccountBean.PersonDetailInfo model = new AccountBean.PersonDetailInfo();
                                model.adoptCount = personInfo.data.adoptCount;
                                model.answerCount = personInfo.data.answerCount;
                                model.expertExp = personInfo.data.expertExp;
                                model.expertGrade = personInfo.data.expertGrade;
                                model.expertName = personInfo.data.expertName;
                                model.fercent = personInfo.data.fercent;
                                model.headUril = personInfo.data.headUril;
                                // authStatus is derived from isAuth through
                                // AccountBeanBuilder.getAuth, and the raw isAuth is also kept
                                // below.
                                model.authStatus = AccountBeanBuilder.getAuth(personInfo.data.isAuth);
                                model.profitCount = personInfo.data.profitCount;
                                // Only score and isSign come from the other two responses; every
                                // other field is copied from personInfo.data.
                                model.score = scoreResponse.data;
                                model.isSign = checkSignResponse.data;
                                model.isAuth = personInfo.data.isAuth;
                                model.inviteCode=personInfo.data.inviteCode;
                                return model;
                            }
                        }).filter(MyFrgInteractor::isNotNull);
        // The returned Subscription is stored so cancelRequest can unsubscribe.
        infoSubscription = ApiManager.getObservable(observable).
                subscribe(new CommonApiUtils.SubscriberWrapper() {
                    @Override
                    public void onSuccess(Object model) {
                        handleInfo((AccountBean.PersonDetailInfo) model);
                    }

                    @Override
                    public void onNetWorkError(String errorMessage) {
                        presenter.showMessage(errorMessage);
                    }

                    @Override
                    public void onInternalError(String errorMessage) {
                        presenter.showMessage(errorMessage);
                    }


                    @Override
                    public void onServerError(String errorMessage) {
                        presenter.showMessage(errorMessage);
                    }

                    @Override
                    public void onUnKnowError(String errorMessage) {
                        presenter.showMessage(errorMessage);
                    }

                    // The merged model is handed to the presenter unchanged.
                    public void handleInfo(AccountBean.PersonDetailInfo model) {
                        presenter.getPersonInfoSuccess(model);
                    }
                });
    }

    /**
     * Returns a boxed Boolean so it fits the filter's Func1 signature when used as a method
     * reference.
     */
    static Boolean isNotNull(AccountBean.PersonDetailInfo model) {
        return model != null;
    }

}
