/*
 * Serves two screens with one presenter. Each constructor fills only one of alipayInfoView and
 * incomeView, and the callbacks check which one is set. Query and bind requests go to the
 * interactor, which reports through queryProfitInfoOK, bindAlipayInfoOk and showMessage. The
 * income screen uses only the payout account and the button flag from a query result.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMyAlipayInfoInteractor;
import com.dalrania.expert.interactor.impl.MyAlipayInfoInteractor;
import com.dalrania.expert.pojo.model.AlipayInfoBean;
import com.dalrania.expert.presenter.IMyAlipayInfoPresenter;
import com.dalrania.expert.ui.view.IMyAlipayInfoAty;
import com.dalrania.expert.ui.view.IMyIncomeAty;

public class MyAlipayInfoPresenter implements IMyAlipayInfoPresenter{
    IMyAlipayInfoAty alipayInfoView;
    IMyAlipayInfoInteractor interactor;
    IMyIncomeAty incomeView;

    /**
     * incomeView stays null, so results go to the account-info screen.
     */
    public MyAlipayInfoPresenter(IMyAlipayInfoAty view) {
        this.alipayInfoView = view;
        interactor = new MyAlipayInfoInteractor(this);
    }

    /**
     * alipayInfoView stays null, so query results reach this screen through obtainAlipayCode.
     */
    public MyAlipayInfoPresenter(IMyIncomeAty view){
        this.incomeView = view;
        interactor = new MyAlipayInfoInteractor(this);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

    @Override
    public void showMessage(String message) {
        // Messages reach only the account-info screen. With the income constructor they are
        // dropped.
        if (alipayInfoView != null) {
            alipayInfoView.showMessage(message);
        }
    }

    @Override
    public void queryProfitInfo(int userId) {
        interactor.queryAlipayInfo(userId);
    }

    @Override
    public void queryProfitInfoOK(AlipayInfoBean result) {
        // The account-info view gets the result as is, even when it is null. The income view is
        // called only for a non-null result, because its fields are read.
        if (alipayInfoView != null) {
            alipayInfoView.queryProfitInfoOK(result);
        } else if (result != null){
            if (incomeView != null) {
                incomeView.obtainAlipayCode(result.payAccount,result.showButton);
            }
        }

    }

    @Override
    public void bindAlipayInfo(int expertId, String payAccount, String payIdentityCard, String payIdentityCardName, String signature) {
        interactor.bindAlipayInfo(expertId, payAccount,payIdentityCard, payIdentityCardName, signature);
    }

    @Override
    public void bindAlipayInfoOk() {
        // There is no null check here, so this callback expects a presenter built with the
        // IMyAlipayInfoAty constructor.
        alipayInfoView.bindAlipayInfoOk();
    }
}
