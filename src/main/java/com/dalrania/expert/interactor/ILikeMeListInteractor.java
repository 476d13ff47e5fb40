package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 前台点赞我的情况下的逻辑控制的Interactor
 */
public interface ILikeMeListInteractor extends ICommonInteractor {

    /**
     * @param userId    用户Id
     * @param pageIndex 分页页数
     * @param pageSize  每页显示的条目
     */
    void refreshListData(int userId, int pageIndex, int pageSize);

    /**
     * @param userId    用户Id
     * @param pageIndex 分页页数
     * @param pageSize  每页显示的条目
     */
    void loadMoreListData(int userId, int pageIndex, int pageSize);

    /**
     * 发送删除消息的网络请求
     *
     * @param userId 用户ID
     * @param id     发送删除事件的Id
     */
    void requestDeleteItem(int userId, int id);


    /**
     * 删除所有的网络请求
     *
     * @param userId 用户ID
     */
    void requestDeleteAllItem(int userId);

}
