/*
 * Presenter contract for the waiting questions list, with paged refresh and load-more by user.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 等待中问题的p层
 */

public interface IWaitingAskFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    void refreshListData(int userId, int pageIndex, int pageSize);

    /**
     * Same int order as refresh.
     */
    void loadMoreListData(int userId, int pageIndex, int pageSize);

}
