package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我关注的专家的p层
 */

public interface IMyExpertFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    /**
     * The third argument is a position, not the uid the other list presenters take.
     */
    void loadMoreListData(int count, int pageCount, int position);
    void refreshListData(int count, int pageCount, int position);
}
