package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 首页底部消息页面的系统推送界面
 */
public interface IPushFrgInteractor extends ICommonInteractor {

    /**
     * 获取接口列表数据
     *
     * @param userId    用户ID
     * @param pageIndex 分页页数
     * @param rows      （默认20条）每页显示的个数
     */
    void refreshListData(final int userId, final int pageIndex,
                         final int rows);

    /**
     * 获取服务端加载数据
     *
     * @param userId    用户ID
     * @param pageIndex 分页页数
     * @param rows      （默认20条）每页显示的个数
     */
    void loadMoreListData(final int userId, final int pageIndex,
                          final int rows);

    /**
     * 发送删除消息的网络请求
     *
     * @param position    删除的条目位置
     * @param expertId    专家ID
     * @param questionIds 问题ID
     */
    void requestDeleteItem(int position, int expertId, String questionIds);

    /**
     * 删除所有的网络请求
     *
     * @param serviceId serviceID
     */
    void requestDeleteAllItem(int serviceId);
}
