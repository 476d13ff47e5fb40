package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.ProfitBean;
import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我的收益的p层
 */

public interface IMyProfitInfoPresenter extends IBaseListLoadMorePresenter<ProfitBean>, ICommonPresenter {
    /**
     * Items are fixed to ProfitBean rather than generic; uid comes first, then type.
     */
    void refreshListData(int uid, int type, int count, int pageCount);

    void loadMoreListData(int uid, int type, int count, int pageCount);

    void showMessage(String msg);
}
