package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;

/**
 * 系统消息的p层
 */

public interface ISystemNotifyFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    void refreshListData(int count, int pageCount, int uid);
    void loadMoreListData(int count, int pageCount, int uid);
    /**
     * This is a separate delete-all variant beside requestDeleteAllItem; both take only uid.
     */
    void requestDeleteAllItemForClickLike(int uid);
    void requestDeleteAllItem(int uid);
    /**
     * type is a String, unlike hideDialog's DeleteType.
     */
    void requestDeleteItem(int uid, int id, String type);
    void hideDialog(DeleteType deleteType, int uid);
    void showMessage(String message);

}
