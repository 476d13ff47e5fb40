/*
 * Declares a callback that receives a list of ShakeBean items, and a message callback.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.pojo.model.ShakeBean;

import java.util.List;

public interface IShakeAty {
    void showShakeData(List<ShakeBean> data);

    void showMessage(String message);
}
