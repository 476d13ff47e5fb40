package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 获取专家的历史收入情况的Interactor
 */
public interface IMyProfitInfoInteractor extends ICommonInteractor {

    /**
     * 获取接口列表数据
     *
     * @param expertId  用户ID
     * @param pageIndex 分页页数
     * @param pageSize  （默认10条）每页显示的个数
     * @param tradeType 类型
     */
    void refreshListData(int expertId, int pageIndex, int pageSize, int tradeType);

    /**
     * 请求更多按钮的逻辑实现
     *
     * @param expertId  用户ID
     * @param pageIndex 分页页数
     * @param pageSize  （默认10条）每页显示的个数
     * @param tradeType 类型
     */
    void loadMoreListData(int expertId, int pageIndex, int pageSize, int tradeType);
}
