/*
 * Declares a message callback and a no-argument callback for a completed password setting.
 */
package com.dalrania.expert.ui.view;

public interface IMySettingPasswordAty {
    void showMessage(String message);

    void setAlipayPasswordOk();
}
