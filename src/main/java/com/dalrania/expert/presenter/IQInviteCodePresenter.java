/*
 * Presenter contract for the invite code: a query by user id, with callbacks to set the code or
 * show an error.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.ICommonPresenter;
import com.dalrania.library.net.CommonApiUtils;

/**
 * 邀请码的p层
 */

public interface IQInviteCodePresenter extends ICommonPresenter {
    void setInviteCode(String data);

    void queryInviteCode(int uid);

    void showErrorMessage(String msgs, CommonApiUtils.Error error);
}
