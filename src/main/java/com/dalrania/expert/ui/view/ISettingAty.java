/*
 * Declares callbacks for navigation, a queried boolean onWorkFlag, a setting error and a message.
 */
package com.dalrania.expert.ui.view;

public interface ISettingAty {
    /**
     * 跳转到登陆页
     */
    void jumpLoginAty();

    void onQueryDisturbSuccess(boolean onWorkFlag);

    void onDisturbSetError(String message);

    void showMessage(String message);
}
