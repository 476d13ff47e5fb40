/*
 * Presenter contract for the list of experts the user follows, with paged load-more and refresh.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我关注的专家的p层
 */

public interface IMyExpertFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    /**
     * Same int order as refresh: user, page index, page size.
     */
    void loadMoreListData(int userId, int pageIndex, int pageSize);
    void refreshListData(int userId, int pageIndex, int pageSize);
}
