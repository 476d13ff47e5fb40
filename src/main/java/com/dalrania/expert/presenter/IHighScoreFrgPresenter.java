package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 高分问题的p层
 */

public interface IHighScoreFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    /**
     * Both paging calls take count, pageCount, then uid; all are ints, so the order matters.
     */
    void refreshListData(int count, int pageCount, int uid);

    void loadMoreListData(int count, int pageCount, int uid);
}
