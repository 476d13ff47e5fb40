package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 输入邀请码页面的逻辑
 */
public interface IQueryInviteCodeInteractor extends ICommonInteractor {

    /**
     * 请求查询用户的邀请码
     *
     * @param expertId 用户ID
     */
    void queryInviteCode(int expertId);
}
