package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 待回复接口
 */
public interface IWaitingAskInteractor extends ICommonInteractor {

    /**
     * 刷新列表数据
     *
     * @param pageIndex 分页页数
     * @param rows      （默认15条）每页显示的个数
     * @param expertId  用户ID
     */
    void refreshListData(int userId, int pageIndex, int pageSize);

    /**
     * 加载更多列表数据
     *
     * @param pageIndex 分页页数
     * @param rows      （默认20条）每页显示的个数
     * @param expertId  用户ID
     */
    void loadMoreListData(int userId, int pageIndex, int pageSize);

}
