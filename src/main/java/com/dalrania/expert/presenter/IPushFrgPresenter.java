/*
 * Presenter contract for the push message list: paged refresh and load-more, single and bulk
 * deletes, and dialog hiding by delete type.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;

/**
 * 推送消息列表的p层
 */

public interface IPushFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    /**
     * Arguments go user id, page index, page size.
     */
    void refreshListData(int userId, int pageIndex, int pageSize);

    void loadMoreListData(int userId, int pageIndex, int pageSize);

    /**
     * position comes back through hideDialog once the row is deleted.
     */
    void requestDeleteItem(int position, int expertId, String questionIds);

    /**
     * This bulk delete is keyed only by the user id.
     */
    void requestDeleteAllItem(int uid);

    void hideDialog(DeleteType deleteType, int uid);

    void showMessage(String message);
}
