package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.response.RegisterSuccessResponse;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 二级注册页面的P层
 */

public interface IRegisterSecondAtyPresenter extends ICommonPresenter {



    void showMessage(String message);

    void jumpRegisterFinishAty(RegisterSuccessResponse.Entity date);

    /**
     * Seven Strings in a row, so only their order separates them.
     */
    void register(String brandIds, String cityId, String tagIds, String invitationCode, String expertName, String expertPhone, String headUrl);
}
