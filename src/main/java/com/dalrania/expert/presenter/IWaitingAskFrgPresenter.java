package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 等待中问题的p层
 */

public interface IWaitingAskFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    /**
     * count, pageCount, then uid, matching the push and high-score presenters.
     */
    void refreshListData(int count, int pageCount, int uid);

    void loadMoreListData(int count, int pageCount, int uid);

}
