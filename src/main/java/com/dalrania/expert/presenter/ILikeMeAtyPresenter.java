/*
 * Presenter contract for the liked-me page: paged refresh and load-more, single and bulk deletion,
 * dialog hiding by delete type, and messages.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;

/**
 * 喜欢我的页面的p层
 */

public interface ILikeMeAtyPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {

    void refreshListData(int userId, int pageIndex, int pageSize);

    void loadMoreListData(int userId, int pageIndex, int pageSize);

    /**
     * Takes user id then item id, both ints, with no list position.
     */
    void requestDeleteItem(int uid, int id);

    void requestDeleteAllItem(int uid);

    void hideDialog(DeleteType deleteType, int uid);

    void showMessage(String message);
}
