package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * Pages by sender ID and page index; unlike other list interactors, takes no page size.
 */
public interface IAskDetailAtyInteractor extends ICommonInteractor{

    /**
     * 获取接口列表数据
     * @param senderId 问题的发送者的ID
     * @param pageIndex 分页页数
     *
     */
    void refreshListData(final int senderId, final int pageIndex);

}
