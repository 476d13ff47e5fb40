package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 已采纳的接口
 */
public interface IAcceptMineInteractor extends ICommonInteractor {

    /**
     * 请求已采纳列表数据
     *
     * @param pageIndex 分页页数
     * @param pageSize  （默认15条）每页显示的个数
     * @param type      类型
     * @param expertId  用户ID
     */
    void queryAcceptMine(int pageIndex, int pageSize, int type, int expertId);
}
