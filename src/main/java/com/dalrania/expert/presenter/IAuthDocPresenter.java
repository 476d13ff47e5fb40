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
     * Four Strings in a row, so only their order separates the face, doctor, profession and
     * insurance images; uid is last.
     */
    void uploadAuthImage(String faceUrl, String doctorCardPath, String professCardPath, String insuranceCardPath, int uid);

    void uploadSuccess();
    void uploadError(String msg);


}
