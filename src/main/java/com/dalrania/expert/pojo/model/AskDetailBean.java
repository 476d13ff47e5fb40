/*
 * Models one row of a question detail list. HEAD, BODY and EMPTY are the row type values, and the
 * nested Head and SubAsk classes hold the question itself and each exchange. The class sets no
 * field except currentType, which starts at -1.
 */
package com.dalrania.expert.pojo.model;

import java.util.List;

/**
 * 问答详情
 */
public class AskDetailBean {
    //设置类型
    public static final int HEAD = 0;
    public static final int BODY = 1;
    public static final int EMPTY = 2;

    /**
     * 问题主题
     */
    public static class Head {
        /**
         * Head has no constructor; every field, including the img list, stays null, false or 0
         * until assigned.
         */
        public int userId;
        public boolean hasAppendAsk;
        public List<String> img;
        public boolean isAnswered;
        public String carBrand;
        public String tag;
        public String time;
        public String title;
        public String appendAskText;
        public String nickName;
        public int answerId;
        public int awardScore;
    }

    /**
     * 问题问答过程
     */
    public static class SubAsk {
        public boolean showType;
        public String time;
        public String content;
        public int answerId;
    }

    /**
     * 根据-1不是空类型来判断，其它类型来判断
     */
    public int currentType = -1;

    //头像昵称
    public String headIcon;
    public String nickName;
    public int userId;
    //问题
    public int questionId;
    //点赞与会话数量
    public int applaudCount;
    public int conservationCount;
    //标签
    public List<String> img;
    //时间戳
    public String time;
    //状态
    public boolean hasQuestionOver;
    public String rating;
    public String messageCount;
    public int expertId;
    public boolean authenticate;
    //问题主题内容
    public Head head;
    //问题
    public SubAsk mainContent;
    public boolean isAnswered;
    /**
     * mainContent, subContentOne and subContentSecond are three separate SubAsk slots, and each
     * one stays null until assigned.
     */
    public SubAsk subContentOne;
    public boolean hasFirstItem;
    public SubAsk subContentSecond;
    public boolean hasAdopt;

}
