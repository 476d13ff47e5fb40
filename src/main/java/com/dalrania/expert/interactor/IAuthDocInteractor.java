package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * 认证资料页面的Interactor
 */
public interface IAuthDocInteractor extends ICommonInteractor {

    /**
     * 向服务器发送上传资料的网络请求
     *
     * @param idCardHead     身份证照片（正面）
     * @param idCardTail     身份证照片（反面）
     * @param handlePhoto    手持证件照
     * @param certificatePic 相关证件照
     * @param expertId       用户ID
     */
    void uploadAuthImage(String idCardHead, String idCardTail,
                         String handlePhoto, String certificatePic, int expertId);

    /**
     * 查询认证审核的状态
     *
     * @param expertId 用户ID
     */
    void queryAuthStatus(int expertId);
}
