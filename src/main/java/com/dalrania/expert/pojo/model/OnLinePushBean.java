/*
 * Holds one entry of the online question push list. The constructor is private, so instances come
 * only from createOnLinePushBean, which forwards its fifteen arguments in the same order. The
 * entry carries the asker's profile, the question, tag names, read state and a message count.
 */
package com.dalrania.expert.pojo.model;

/**
 * 通知-在线问答推送
 */
public class OnLinePushBean {

    public String avatarUrl;
    public int awardScore;
    public String createTime;
    public int gender;
    public int isRead;
    public int msgCount;
    public int msgID;
    public String nickName;
    public String questionContent;
    public int questionID;
    public int receiveUserID;
    public String stdName;
    public String tagName;
    public int userID;
    public int pageTotal;

    private OnLinePushBean(int pageTotal, String avatarUrl, int awardScore, String createTime, int gender, int isRead, int msgCount, int msgID, String nickName, String questionContent, int questionID, int receiveUserID, String stdName, String tagName, int userID) {
        this.pageTotal = pageTotal;
        this.avatarUrl = avatarUrl;
        this.awardScore = awardScore;
        this.createTime = createTime;
        this.gender = gender;
        this.isRead = isRead;
        this.msgCount = msgCount;
        this.msgID = msgID;
        this.nickName = nickName;
        this.questionContent = questionContent;
        this.questionID = questionID;
        this.receiveUserID = receiveUserID;
        this.stdName = stdName;
        this.tagName = tagName;
        this.userID = userID;
    }


    /**
     * Ints and Strings alternate in long runs, for example isRead, msgCount and msgID, or stdName
     * and tagName. Swapping two of the same type still compiles, so keep arguments in parameter
     * order.
     */
    public static OnLinePushBean createOnLinePushBean(int pageTotal, String avatarUrl, int awardScore, String createTime, int gender, int isRead,
                                                      int msgCount, int msgID, String nickName, String questionContent, int questionID, int receiveUserID, String stdName, String tagName, int userID) {
        return new OnLinePushBean(pageTotal, avatarUrl, awardScore, createTime, gender, isRead, msgCount, msgID, nickName,
                questionContent, questionID, receiveUserID, stdName, tagName, userID);
    }

}
