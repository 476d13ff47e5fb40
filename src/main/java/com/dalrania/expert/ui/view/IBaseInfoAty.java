/*
 * Declares callbacks for a queried PersonDetailInfo, a completed save and a message.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.pojo.response.PersonDetailInfo;

public interface IBaseInfoAty {
    void showMessage(String message);

    void onQuerySuccess(PersonDetailInfo response);

    void saveSuccess();


}
