/*
 * Loads and saves an expert's profile and keeps the last loaded copy in Hawk storage under
 * C.ExpertDetail. queryExpertInfo goes through the interactor, and onQuerySuccess shows the result
 * and then stores it. init reads the stored copy back, so the screen can fill in without a new
 * query. saveExpertInfo sends the edited fields, and saveSuccess reports back to the view.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMyBaseInfoAtyInteractor;
import com.dalrania.expert.interactor.impl.MyBaseInfoAtyInteractor;
import com.dalrania.expert.pojo.response.PersonDetailInfo;
import com.dalrania.expert.presenter.IMyBaseInfoAtyPresenter;
import com.dalrania.expert.ui.view.IBaseInfoAty;
import com.dalrania.expert.utils.C;
import com.orhanobut.hawk.Hawk;

public class MyBaseInfoAtyPresenter implements IMyBaseInfoAtyPresenter {
    /**
     * 回调接口
     */
    private final IBaseInfoAty view;

    /**
     *业务逻辑接口
     */
    private IMyBaseInfoAtyInteractor interactor;

    public MyBaseInfoAtyPresenter(IBaseInfoAty view) {
        this.view = view;
        interactor = new MyBaseInfoAtyInteractor(this);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void saveExpertInfo(String carBrandIds, String city, int expertId, String expertIntro, String expertName, String lifeTime,int sex, String tagIds) {
        // The arguments are passed on in the same order, unchecked.
        interactor.saveExpertInfo(carBrandIds,city,expertId,expertIntro,expertName,lifeTime,sex,tagIds);
    }

    @Override
    public void queryExpertInfo(int userId) {
        interactor.queryExpertInfo(userId);
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onQuerySuccess(PersonDetailInfo result) {
        view.onQuerySuccess(result);
        // The result is stored after the view is updated, so a later init call replays this
        // result.
        Hawk.put(C.ExpertDetail,result);
    }

    @Override
    public void saveSuccess() {
        view.saveSuccess();
    }

    @Override
    public void init() {
        // The store is read once for the check and once more for the value. With nothing stored,
        // the view is not called. The cast expects the PersonDetailInfo written by onQuerySuccess.
        if (Hawk.get(C.ExpertDetail) != null){
            view.onQuerySuccess((PersonDetailInfo)Hawk.get(C.ExpertDetail));
        }
    }
}
