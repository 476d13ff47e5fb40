package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.response.PersonDetailInfo;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 个人完善页面的P层
 */

public interface IMyBaseInfoAtyPresenter extends ICommonPresenter {
    /**
     * Six Strings and two ints: uid follows password, and channel sits between labels and avatar.
     */
    void saveExpertInfo(String name, String password, int uid, String category, String location, String labels, int channel,String avatar);

    void saveSuccess();
    void showMessage(String msg);

    void onQuerySuccess(PersonDetailInfo data);

    void init();

    void queryExpertInfo(int userId);
}
