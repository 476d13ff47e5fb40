package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;
import com.dalrania.expert.ui.fragment.message.DeleteType;

/**
 * 喜欢我的页面的p层
 */

public interface ILikeMeAtyPresenter<T> extends IBaseListLoadMorePresenter<T>, ICommonPresenter {

    /**
     * uid comes first here, unlike the other list presenters; all three are ints, so a wrong order
     * still compiles.
     */
    void refreshListData(int uid, int count, int pageCount);

    void loadMoreListData(int uid,int count, int pageCount);

    void requestDeleteItem(int uid, int id);

    void requestDeleteAllItem(int uid);

    void hideDialog(DeleteType deleteType, int uid);

    void showMessage(String message);
}
