/*
 * Handles the income screen. Total-profit queries, the pay-password lock check and withdrawal
 * requests all go to the interactor. It reports through refreshView, passLock, drawMoneySuccess
 * and showMessage, each forwarded to the same view. No amounts or other state are kept here.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMyIncomeAtyInteractor;
import com.dalrania.expert.interactor.impl.MyIncomeAtyInteractor;
import com.dalrania.expert.pojo.model.ProfitTotalBean;
import com.dalrania.expert.presenter.IMyIncomeAtyPresenter;
import com.dalrania.expert.ui.view.IMyIncomeAty;

public class MyIncomeAtyPresenter implements IMyIncomeAtyPresenter {
    IMyIncomeAty view;
    IMyIncomeAtyInteractor interactor;

    public MyIncomeAtyPresenter(IMyIncomeAty view) {
        this.view = view;
        interactor = new MyIncomeAtyInteractor(this);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void getTotalProfit(int userId) {
        interactor.getTotalProfit(userId);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void refreshView(ProfitTotalBean result) {
        // The result goes to the view as given, with no null check.
        view.refreshView(result);
    }

    @Override
    public void drawMoney(String amount,int drawMoneyAmount, int expertId, String payPassword, String signature) {
        // amount is a String here. It is passed on unchanged, together with the pay password.
        interactor.drawMoney(amount, drawMoneyAmount, expertId, payPassword, signature);
    }

    @Override
    public void checkPassIsLock(int userId) {
        interactor.checkPassIsLock(userId);
    }

    @Override
    public void drawMoneySuccess() {
        view.drawMoneySuccess();
    }

    @Override
    public void passLock() {
        view.passLock();
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }
}
