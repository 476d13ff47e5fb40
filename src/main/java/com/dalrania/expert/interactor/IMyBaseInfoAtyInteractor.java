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
     * @param expertName            专家名称
     * @param expertTitle           专家title
     * @param expertId              用户ID
     * @param provinceCode          省code
     * @param cityCode              市code
     * @param countyCode            区code
     * @param expertWorkDuration    工作年限
     * @param expertTags            标签
     */
    void saveExpertInfo(String expertName, String expertTitle,
                        int expertId, String provinceCode,
                        String cityCode, String countyCode,
                        int expertWorkDuration, String expertTags);

    /**
     * 获取用户的基本信息
     *
     * @param expertId 用户ID
     */
    void queryExpertInfo(int expertId);
}
