/*
 * Callbacks a screen implements to show error, network failure, loading and normal content states.
 */
package com.dalrania.expert.ui.base;

/**
 * description:  错误显示接口
 */
public interface BaseView {
    void showError(String errorMsg);

    void showException(String errorMsg);

    void showNetError();

    void showLoading();

    void restoreView();
}
