/*
 * Plain data holder for one row of a waiting-question list. Each row carries both the question's
 * details and the page totals of the response it came from. Instances come from the static
 * factory, which calls the package-private constructor; HighScoreAskBean in the same package
 * extends it the same way.
 */
package com.dalrania.expert.pojo.model;

/**
 * 问答-待解答问题（也用于我的专属问题）。The lists are cached through Hawk, so it stays a plain
 * field bean.
 */
public class WaitingAskBean {

    /**
     * True only for the first row of a refreshed page, which shows the total header.
     */
    public boolean isFirst;
    /**
     * Copied onto every row, so any row can supply the list's total count and page count.
     */
    public int dataTotal;
    public int pageTotal;
    public String nickName;
    public String avatarUrl;
    public int awardScore;
    public String createTime;
    public int gender;
    public int msgCount;
    public String questionContent;
    public int questionID;
    /**
     * The server's stdName (the car model of the question).
     */
    public String brandName;
    public String tagName;
    public int userID;

    /**
     * Package-private, so instances are only created inside this package, by the factory or by
     * HighScoreAskBean.
     */
    WaitingAskBean(boolean isFirst, int dataTotal, int pageTotal, String nickName, String avatarUrl, int awardScore, String createTime,
                   int gender, int msgCount, String questionContent, int questionID, String stdName, String tagName, int userID) {
        this.isFirst = isFirst;
        this.dataTotal = dataTotal;
        this.pageTotal = pageTotal;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.awardScore = awardScore;
        this.createTime = createTime;
        this.gender = gender;
        this.msgCount = msgCount;
        this.questionContent = questionContent;
        this.questionID = questionID;
        // The stdName argument lands in brandName; no field is named stdName.
        this.brandName = stdName;
        this.tagName = tagName;
        this.userID = userID;
    }

    /**
     * Returns a new instance on every call; no argument is checked, so null strings stay null in
     * the bean.
     */
    public static WaitingAskBean createWaitingAskBean(boolean isFirst, int dataTotal, int pageTotal, String nickName, String avatarUrl,
                                                      int awardScore, String createTime, int gender, int msgCount, String questionContent,
                                                      int questionID, String stdName, String tagName, int userID) {
        return new WaitingAskBean(isFirst, dataTotal, pageTotal, nickName, avatarUrl, awardScore, createTime, gender, msgCount,
                questionContent, questionID, stdName, tagName, userID);
    }
}
