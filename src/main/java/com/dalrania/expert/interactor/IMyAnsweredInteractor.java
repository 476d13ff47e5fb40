package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 我回答的接口
 */
public interface IMyAnsweredInteractor extends ICommonInteractor {

    /**
     * 请求我回答的列表数据
     *
     * @param expertId    用户ID
     * @param pageSize    （默认15条）每页显示的个数
     * @param pageIndex   分页页数
     * @param requestCode 请求类型
     */
    void queryMyAnswered(int expertId, int pageSize, int pageIndex, int requestCode);
}
