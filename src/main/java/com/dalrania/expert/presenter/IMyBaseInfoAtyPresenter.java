package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.response.PersonDetailInfo;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 个人完善页面的P层
 */

public interface IMyBaseInfoAtyPresenter extends ICommonPresenter {
    /**
     * Six Strings and two ints, in the order of the request's fields.
     */
    void saveExpertInfo(String carBrandIds, String city, int expertId, String expertIntro, String expertName, String lifeTime, int sex,String tagIds);

    void saveSuccess();
    void showMessage(String msg);

    void onQuerySuccess(PersonDetailInfo data);

    void init();

    void queryExpertInfo(int userId);
}
