/*
 * Declares query and save callbacks, each receiving an auth code String, plus a message callback.
 */
package com.dalrania.expert.ui.view;

public interface IMyInfoAty {
    void onQueryAuthSuccess(String authCode);

    void onSaveSuccess(String authCode);

    void showMessage(String result);

}
