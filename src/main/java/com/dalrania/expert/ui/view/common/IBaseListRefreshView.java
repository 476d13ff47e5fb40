/*
 * Three message callbacks a list view implements: refresh failed, network failure, and nothing to
 * show.
 */
package com.dalrania.expert.ui.view.common;

/**
 * View side of {@link com.dalrania.expert.presenter.common.IBaseListRefreshPresenter}: how a list
 * shows a failed or empty refresh.
 */
public interface IBaseListRefreshView {

    void showRefreshException(String msg);

    void showNetWorkException(String msg);

    void showEmpty(String msg);
}
