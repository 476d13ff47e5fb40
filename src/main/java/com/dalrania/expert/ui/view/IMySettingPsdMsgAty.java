/*
 * Declares two callbacks, each taking a String: setAuthCodeOk and showMessage.
 */
package com.dalrania.expert.ui.view;

public interface IMySettingPsdMsgAty {
    void setAuthCodeOk(String message);

    void showMessage(String message);
}
