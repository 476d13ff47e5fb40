/*
 * Holds one entry of the ask-me notification list. The constructor is private, so instances come
 * only from createAskMeBean, which forwards its fifteen arguments in the same order. Each entry
 * also carries pageTotal alongside its message fields.
 */
package com.dalrania.expert.pojo.model;

/**
 * 通知-问我的
 */
public class AskMeBean {

    public String answerContent;
    public String answerID;
    public String avatarUrl;
    public int awardScore;
    public String createTime;
    public int gender;
    public String imageUrl;
    public int isRead;
    public int msgID;
    public String nickName;
    public String questionContent;
    public int questionID;
    public int receiveUserID;
    public int userID;
    public int pageTotal;

    private AskMeBean(int pageTotal, String answerContent, String answerID, String avatarUrl, int awardScore, String createTime, int gender, String imageUrl, int isRead, int msgID, String nickName, String questionContent, int questionID, int receiveUserID, int userID) {
        this.pageTotal = pageTotal;
        this.answerContent = answerContent;
        this.answerID = answerID;
        this.avatarUrl = avatarUrl;
        this.awardScore = awardScore;
        this.createTime = createTime;
        this.gender = gender;
        this.imageUrl = imageUrl;
        this.isRead = isRead;
        this.msgID = msgID;
        this.nickName = nickName;
        this.questionContent = questionContent;
        this.questionID = questionID;
        this.receiveUserID = receiveUserID;
        this.userID = userID;
    }


    /**
     * Most parameters are adjacent Strings or ints, so swapping two of the same type, such as
     * questionID and receiveUserID, still compiles; keep arguments in parameter order. answerID is
     * a String here while questionID is an int.
     */
    public static AskMeBean createAskMeBean(int pageTotal, String answerContent, String answerID, String avatarUrl, int awardScore, String createTime, int gender, String imageUrl, int isRead, int msgID, String nickName, String questionContent, int questionID, int receiveUserID, int userID) {
        return new AskMeBean(pageTotal, answerContent, answerID, avatarUrl, awardScore, createTime, gender, imageUrl, isRead, msgID, nickName, questionContent, questionID, receiveUserID, userID);
    }

}
