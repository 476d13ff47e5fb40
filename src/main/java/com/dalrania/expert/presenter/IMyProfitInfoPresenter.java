/*
 * Presenter contract for the earnings list: paged refresh and load-more that also pass a trade
 * type, plus messages.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.ProfitBean;
import com.dalrania.expert.presenter.common.IBaseListLoadMorePresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 我的收益的p层
 */

public interface IMyProfitInfoPresenter extends IBaseListLoadMorePresenter<ProfitBean>, ICommonPresenter {
    /**
     * Items are fixed to ProfitBean rather than generic.
     */
    void refreshListData(int userId, int pageIndex, int pageSize, int tradeType);

    /**
     * tradeType is the fourth int, after the paging values.
     */
    void loadMoreListData(int userId, int pageIndex, int pageSize, int tradeType);

    void showMessage(String msg);
}
