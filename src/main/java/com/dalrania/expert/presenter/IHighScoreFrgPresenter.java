/*
 * Presenter contract for the high-score question list, with paged refresh and load-more.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 高分问题的p层
 */

public interface IHighScoreFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    /**
     * pageIndex precedes pageSize, and both come after userId.
     */
    void refreshListData(int userId, int pageIndex, int pageSize);

    void loadMoreListData(int userId, int pageIndex, int pageSize);
}
