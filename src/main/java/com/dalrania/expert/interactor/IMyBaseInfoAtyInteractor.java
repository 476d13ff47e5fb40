package com.dalrania.expert.interactor;

import com.dalrania.expert.interactor.common.ICommonInteractor;

/**
 * Area codes are Strings and tags travel as one String; work duration is an int. saveExpertInfo
 * sends every field in one call, so callers supply each one, changed or not.
 */
public interface IMyBaseInfoAtyInteractor extends ICommonInteractor {

    /**
     * 修改自身信息的情况
     *
     * @param carBrandIds 品牌ID
     * @param city        城市ID
     * @param expertId    用户ID
     * @param expertIntro 专家简介
     * @param expertName  专家名称
     * @param lifeTime    入行时间
     * @param sex         性别
     * @param tagIds      标签
     */
    void saveExpertInfo(String carBrandIds, String city,
                        int expertId, String expertIntro,
                        String expertName, String lifeTime,
                        int sex, String tagIds);

    /**
     * 获取用户的基本信息
     *
     * @param expertId 用户ID
     */
    void queryExpertInfo(int expertId);
}
