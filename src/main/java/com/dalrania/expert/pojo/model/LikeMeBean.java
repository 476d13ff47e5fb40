/*
 * Holds one entry of the liked-me notification list. The constructor is private, so instances come
 * only from createLikeMeBean, which forwards all fifteen arguments unchanged. pageTotal travels
 * with each entry.
 */
package com.dalrania.expert.pojo.model;

/**
 * 通知-赞我的
 */
public class LikeMeBean {

    public String answerContent;
    public int answerID;
    public String applaudTitle;
    public String avatarUrl;
    public String createTime;
    public int expertID;
    public String imageUrl;
    public int isRead;
    public int msgID;
    public String questionContent;
    public int questionID;
    public int userID;
    public int pageTotal;
    public int awardScore;
    public String nickName;

    private LikeMeBean(int pageTotal, String answerContent, int answerID, String applaudTitle, String avatarUrl,
                       String createTime, int expertID, String imageUrl, int isRead, int msgID, String questionContent,
                       int questionID, int userID, int awardScore, String nickName) {
        this.pageTotal = pageTotal;
        this.answerContent = answerContent;
        this.answerID = answerID;
        this.applaudTitle = applaudTitle;
        this.avatarUrl = avatarUrl;
        this.createTime = createTime;
        this.expertID = expertID;
        this.imageUrl = imageUrl;
        this.isRead = isRead;
        this.msgID = msgID;
        this.questionContent = questionContent;
        this.questionID = questionID;
        this.userID = userID;
        this.awardScore = awardScore;
        this.nickName = nickName;
    }


    /**
     * The argument order differs from the field order: awardScore and nickName come last, after
     * userID. Adjacent ints such as isRead and msgID, or questionID and userID, can be swapped
     * without a compile error, so match the parameter list exactly.
     */
    public static LikeMeBean createLikeMeBean(int pageTotal, String answerContent, int answerID, String applaudTitle, String avatarUrl,
                                              String createTime, int expertID, String imageUrl, int isRead, int msgID, String questionContent,
                                              int questionID, int userID, int awardScore, String nickName) {
        return new LikeMeBean(pageTotal, answerContent, answerID, applaudTitle, avatarUrl, createTime, expertID, imageUrl,
                isRead, msgID, questionContent, questionID, userID, awardScore, nickName);
    }
}
