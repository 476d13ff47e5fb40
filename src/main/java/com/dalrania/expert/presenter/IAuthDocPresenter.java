package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.response.QueryAuthResponse;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 认证页面的p层
 */

public interface IAuthDocPresenter extends ICommonPresenter {

    void queryAuthStatus(int uid);

    void querySuccess(QueryAuthResponse response);
    void showMessage(String msg);

    /**
     * Four Strings in a row, so only their order separates the ID card and the three credential
     * images; the expert's id is last.
     */
    void uploadAuthImage(String idCardUrl, String credentials1Url, String credentials2Url, String credentials3Url, int expertId);

    void uploadSuccess();
    void uploadError(String msg);


}
