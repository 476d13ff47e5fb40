/*
 * Presenter contract for the profile page: auth query, avatar saving and their message callbacks.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我页面的p层
 */

public interface IMyInfoAtyPresenter extends ICommonPresenter {

    void queryAuth(int uid);

    void queryAuthSuccess(String msg);

    void saveHead(int uid, String avatar);

    void saveSuccess(String msg);

    void showMessage(String msgs);
}
