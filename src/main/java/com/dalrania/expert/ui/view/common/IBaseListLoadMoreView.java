/*
 * Adds to the refresh callbacks one more, for a failed next-page load, carrying its message.
 */
package com.dalrania.expert.ui.view.common;

/**
 * View side of {@link com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter}: adds the
 * failed load-more page.
 */
public interface IBaseListLoadMoreView extends IBaseListRefreshView {

    void showLoadMoreException(String msg);
}
