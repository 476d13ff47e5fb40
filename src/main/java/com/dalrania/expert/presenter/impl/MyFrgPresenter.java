/*
 * Relays the "my" page's requests and results. signIn and queryExpertInfo go to the interactor,
 * which calls back signSuccess, getPersonInfoSuccess or showMessage. Each callback goes straight
 * to the view, and no other state is kept.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMyFrgInteractor;
import com.dalrania.expert.interactor.impl.MyFrgInteractor;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.presenter.IMyFrgPresenter;
import com.dalrania.expert.ui.view.IMyFrg;

public class MyFrgPresenter implements IMyFrgPresenter {
    IMyFrg view;
    IMyFrgInteractor interactor;

    public MyFrgPresenter(IMyFrg view) {
        this.view = view;
        interactor = new MyFrgInteractor(this);
    }

    @Override
    public void signIn(int userId) {
        interactor.signIn(userId);
    }

    @Override
    public void queryExpertInfo(int userId) {
        interactor.queryExpertInfo(userId);
    }


    @Override
    public void signSuccess() {
        view.signSuccess();
    }

    @Override
    public void getPersonInfoSuccess(AccountBean.PersonDetailInfo infos) {
        // This takes the nested AccountBean.PersonDetailInfo, not the
        // pojo.response.PersonDetailInfo type of the same name.
        view.getPersonInfoSuccess(infos);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

}
