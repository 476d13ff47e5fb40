package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;

/**
 * 关注我的的p层
 */
public interface IFollowMeFrgPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {
    /**
     * The order is count, pageCount, uid, while ILikeMeAtyPresenter puts uid first.
     */
    void refreshListData(int count, int pageCount, int uid);
    void loadMoreListData(int count, int pageCount, int uid);
    void showMessage(String message);

    /**
     * type is a String here, while hideDialog takes a DeleteType.
     */
    void requestDeleteItem(int uid, int id, String type);
    void requestDeleteAllItem(int uid);
    void hideDialog(DeleteType deleteType, int uid);
}
