/*
 * Presenter contract for system messages: paged refresh and load-more, single and bulk deletes,
 * and dialog hiding by delete type.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;

/**
 * 系统消息的p层
 */

public interface ISystemNotifyFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    void refreshListData(int userId, int pageIndex, int pageSize);
    void loadMoreListData(int userId, int pageIndex, int pageSize);
    /**
     * A bulk delete separate from requestDeleteAllItem, named for clicked likes; both take only
     * the user id.
     */
    void requestDeleteAllItemForClickLike(int uid);
    void requestDeleteAllItem(int uid);
    void requestDeleteItem(int position, int expertId, String messageIds);
    void hideDialog(DeleteType deleteType, int uid);
    void showMessage(String message);

}
