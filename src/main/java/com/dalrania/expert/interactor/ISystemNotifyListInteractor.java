package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 前台系统通知状态下的逻辑控制的Interactor
 */
public interface ISystemNotifyListInteractor extends ICommonInteractor {

    /**
     * 刷新我关注的 列表数据
     */
    void refreshListData(int userId, int pageIndex, int pageSize);

    /**
     * 加载更多列表数据
     */
    void loadMoreListData(int userId, int pageIndex, int pageSize);

    /**
     * 发送删除消息的网络请求
     *
     * @param position   删除的条目位置
     * @param expertId   专家ID
     * @param messageIds 删除的消息ID
     */
    void requestDeleteItem(int position, int expertId, String messageIds);

    /**
     * 删除所有的网络请求
     *
     * @param userId 用户ID
     */
    void requestDeleteAllItem(int userId);

    /**
     * 处理点赞通知的接口
     *
     * @param userId 用户ID
     */
    void requestDeleteAllItemForClickLike(int userId);
}
