/*
 * Presenter contract for settings: query and set do-not-disturb, log out and return to login, with
 * callbacks.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 设置页面的P层
 */

public interface ISettingAtyPresenter extends ICommonPresenter {
    void queryDisturb(int uid);

    void queryDisturbSuccess(boolean silent);

    void setDisturb(int uid, boolean isChecked);

    void jumpLoginAty();

    void logout(int exitSignType, int expertId);

    void showMessage(String message);

    void onDisturbSetError(String msg);
}
