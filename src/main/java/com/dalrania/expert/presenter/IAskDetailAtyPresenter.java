/*
 * Presenter contract for the question detail page, combining list refresh and common presenter
 * behaviour.
 */
package com.dalrania.expert.presenter;

import com.dalrania.expert.presenter.common.IBaseListRefreshPresenter;
import com.dalrania.expert.presenter.common.ICommonPresenter;

/**
 * 问题详情页面的p层
 */

public interface IAskDetailAtyPresenter<T> extends IBaseListRefreshPresenter<T>,ICommonPresenter {
    /**
     * Both ids are ints, and userId comes first.
     */
    void refreshListData(int userId,int questionId);
}
