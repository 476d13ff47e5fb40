/*
 * Presenter contract for the followed-me list: paged refresh and load-more, single and bulk
 * deletes, and dialog hiding keyed by delete type.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;

/**
 * 关注我的的p层
 */
public interface IFollowMeFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    void refreshListData(int userId, int pageIndex, int pageSize);
    void loadMoreListData(int userId, int pageIndex, int pageSize);
    void showMessage(String message);

    /**
     * position is the row index, and the ids go as one String.
     */
    void requestDeleteItem(int position, int expertId, String questionIds);
    void requestDeleteAllItem(int uid);
    void hideDialog(DeleteType deleteType, int uid);
}
