package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 认证资料页面的Interactor
 */
public interface IAuthDocInteractor extends ICommonInteractor {

    /**
     * 向服务器发送上传资料的网络请求
     *
     * @param idCardUrl       身份证照片
     * @param credentials1Url 资格证照片
     * @param credentials2Url 资格证照片
     * @param credentials3Url 资格证照片
     * @param expertId        用户ID
     */
    void uploadAuthImage(String idCardUrl, String credentials1Url,
                         String credentials2Url, String credentials3Url, int expertId);

    /**
     * 查询认证审核的状态
     *
     * @param expertId 用户ID
     */
    void queryAuthStatus(int expertId);
}
