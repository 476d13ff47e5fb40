/*
 * Handles the second registration step. register sends the chosen brands, city, tags, invite code,
 * name, phone and head image URL to the interactor. It answers with showMessage or
 * jumpRegisterFinishAty. The Entity from the registration response goes on to the view.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.impl.RegisterSecondAtyInteractor;
import com.dalrania.expert.pojo.response.RegisterSuccessResponse;
import com.dalrania.expert.presenter.IRegisterSecondAtyPresenter;
import com.dalrania.expert.ui.view.IRegisterSecondAty;

public class RegisterSecondAtyPresenter implements IRegisterSecondAtyPresenter {
    private IRegisterSecondAty view;
    /**
     * The field has the concrete type RegisterSecondAtyInteractor, not an interactor interface.
     */
    private RegisterSecondAtyInteractor interactor;
    public RegisterSecondAtyPresenter(IRegisterSecondAty view) {
        this.view = view;
        interactor = new RegisterSecondAtyInteractor(this);
    }

    @Override
    public void initialized() {

    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void jumpRegisterFinishAty(RegisterSuccessResponse.Entity entity) {
        // The entity goes to the view as given, with no null check.
        view.jumpRegisterFinishAty(entity);
    }

    @Override
    public void register(String brandIds, String cityId, String tagIds, String invitationCode, String expertName, String expertPhone, String headUrl) {
        // The values are passed on as given. Nothing is checked here before the request.
        interactor.register(brandIds, cityId, tagIds, invitationCode, expertName, expertPhone, headUrl);
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }

}
