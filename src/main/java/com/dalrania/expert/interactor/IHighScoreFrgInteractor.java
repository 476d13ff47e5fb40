package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 高分请求的接口
 */
public interface IHighScoreFrgInteractor extends ICommonInteractor {

    /**
     * 刷新列表数据
     *
     * @param userId    专家ID
     * @param pageIndex 分页页数
     * @param pageSize  （默认15条）每页显示的个数
     */
    void refreshListData(int userId, int pageIndex, int pageSize);

    /**
     * 加载更多列表数据
     *
     * @param userId    专家ID
     * @param pageIndex 分页页数
     * @param pageSize  （默认20条）每页显示的个数
     */
    void loadMoreListData(int userId, int pageIndex, int pageSize);
}
