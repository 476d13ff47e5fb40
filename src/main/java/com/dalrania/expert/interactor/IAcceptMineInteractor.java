package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 已采纳的接口
 */
public interface IAcceptMineInteractor extends ICommonInteractor {

    /**
     * 请求已采纳列表数据
     *
     * @param expertId    用户ID
     * @param pageSize    （默认15条）每页显示的个数
     * @param pageIndex   分页页数
     * @param requestCode 请求类型
     */
    void queryAcceptMine(int expertId, int pageSize, int pageIndex, int requestCode);
}
