/*
 * Model for a high-reward waiting question. It adds a reward multiple string to WaitingAskBean.
 * Instances are built only through its static factory, which forwards every other argument
 * unchanged to the package-private parent constructor.
 */
package com.dalrania.expert.pojo.model;

/**
 * 问答-高分悬赏问题: a waiting question plus the page's reward multiple.
 */
public class HighScoreAskBean extends WaitingAskBean {

    public String rewardMultiple;

    /**
     * Private, so createWaitingAskBean is the only way to build one; stdName goes to the parent,
     * which stores it in brandName.
     */
    private HighScoreAskBean(boolean isFirst, String rewardMultiple, int dataTotal, int pageTotal, String nickName, String avatarUrl,
                             int awardScore, String createTime, int gender, int msgCount, String questionContent, int questionID,
                             String stdName, String tagName, int userID) {
        super(isFirst, dataTotal, pageTotal, nickName, avatarUrl, awardScore, createTime, gender, msgCount, questionContent,
                questionID, stdName, tagName, userID);
        this.rewardMultiple = rewardMultiple;
    }

    /**
     * A static method with the same name as the parent's factory but a longer parameter list, so
     * callers pick between the two by their arguments; rewardMultiple comes second.
     */
    public static HighScoreAskBean createWaitingAskBean(boolean isFirst, String rewardMultiple, int dataTotal, int pageTotal,
                                                        String nickName, String avatarUrl, int awardScore, String createTime, int gender,
                                                        int msgCount, String questionContent, int questionID, String stdName,
                                                        String tagName, int userID) {
        return new HighScoreAskBean(isFirst, rewardMultiple, dataTotal, pageTotal, nickName, avatarUrl, awardScore, createTime,
                gender, msgCount, questionContent, questionID, stdName, tagName, userID);
    }
}
