/*
 * Handles the two network steps of phone login: asking for a verification code, then logging in
 * with it. getLoginCode reports through presenter callbacks: an animation on success, a
 * frozen-account notice for code 406, or a message. login sends the phone, token, code and a push
 * token read from Hawk. On success it builds an AccountBean, stores it in Hawk under C.Account,
 * and tells the presenter to open the main screen. Other code, such as MessageFrgInteractor, reads
 * that stored account, so a successful login must happen before those calls can send requests.
 */
package com.dalrania.expert.interactor.impl;

import android.text.TextUtils;

import com.dalrania.expert.interactor.ILoginAtyInteractor;
import com.dalrania.expert.interactor.common.BaseInteractor;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.pojo.model.AccountBeanBuilder;
import com.dalrania.expert.pojo.response.AccountResponse;
import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;
import com.dalrania.expert.presenter.ILoginAtyPresenter;
import com.dalrania.expert.utils.C;
import com.dalrania.library.net.CommonApiUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;

import retrofit.Call;

public class LoginAtyInteractor extends BaseInteractor implements ILoginAtyInteractor {

    private ILoginAtyPresenter presenter;
    /**
     * codeCall and loginCall are package-private; they hold the latest request of each kind for
     * cancelRequest.
     */
    Call<CommonResponseWrapper> codeCall;
    Call<AccountResponse> loginCall;

    public LoginAtyInteractor(ILoginAtyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void cancelRequest() {
        // Either call may still be null if its request was never started, hence the checks.
        if (null != codeCall) codeCall.cancel();
        if (null != loginCall) loginCall.cancel();
    }

    @Override
    public void getLoginCode(String phoneNumber) {
        codeCall = ApiManager.getLoginRegisterApi().getLoginCode(phoneNumber);
        codeCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((CommonResponseWrapper) o);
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

            public void handleResponse(CommonResponseWrapper response) {
                // The branches are checked in order: 200 starts the countdown animation, 406 shows
                // the frozen notice with the server text, and any other code shows its message
                // only if it is non-empty; a null response is ignored.
                if (response != null && response.code == 200) {
                    presenter.playGetCodeAnim();
                } else if (response != null && response.code == 406) {
                    presenter.showFrozenNotify(response.message);        // 账号冻结
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

    @Override
    public void login(final int appType, final String phone, String token, String validateCode) {
        // Hawk.get returns null when nothing was saved under that key, and that null is sent along
        // unchanged.
        String xinGeToken = Hawk.get("xinGeToken");

        loginCall = ApiManager.getLoginRegisterApi().login(appType, phone, token, validateCode, xinGeToken);
        loginCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((AccountResponse) o);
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

            public void handleResponse(AccountResponse response) {
                // Success needs both code 200 and a non-null data block; a 200 with no data falls
                // through to the message branch.
                if (response != null && response.code == 200 && response.data != null) {
                    AccountBean bean = new AccountBeanBuilder()
                            .setExpertID(response.data.expertID)
                            .setExpertName(response.data.expertName)
                            .setExpertNickname(response.data.expertNickname)
                            .setExpertIntro(response.data.expertIntro)
                            .setRemark(response.data.remark)
                            .setHeadImgUrl(response.data.headImgUrl)
                            .setCity(response.data.city)
                            .setCarBrandIds(Arrays.asList(response.data.carBrandIds.split(",")))
                            .setTagIds(Arrays.asList(response.data.tagIds.split(",")))
                            .setLifeTime(response.data.lifeTime)
                            .setSex(response.data.sex)
                            .setExamineStatusInt(response.data.examineStatus)
                            .setExamineStatus(response.data.examineStatus)
                            .setPhoneNumber(phone)
                            .createAccountBean();
                    // The account is stored before jumpMainAty so that screens opened next can
                    // already read it from C.Account.
                    Hawk.put(C.Account, bean);
                    presenter.jumpMainAty();
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    presenter.showMessage(response.message);
                }
            }
        });
    }

}
