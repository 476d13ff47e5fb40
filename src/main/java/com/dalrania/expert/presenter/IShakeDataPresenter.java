/*
 * Presenter contract that fetches shake content by position and shows the returned ShakeBean list
 * or a message.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.ShakeBean;
import com.dalrania.expert.presenter.common.ICommonPresenter;

import java.util.List;

/**
 * 纠结内容的p层
 */

public interface IShakeDataPresenter<T> extends ICommonPresenter {

    void getShakeData(int position);

    void showShakeData(List<ShakeBean> data);

    void showMessage(String message);
}
