/*
 * Holds one page of the expert's answered questions. The paging totals describe the whole set, and
 * each row carries report and resolve flags plus its answer count.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

/**
 * A page of the questions the expert has answered (question/queryExpertAnswerQuestions).
 */
public class MyAnswerResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        public int pageTotal;
        public int dataTotal;
        public List<PageData> pageData;

        public static class PageData {

            public int awardScore;
            public String createTime;
            /**
             * Plain booleans, unlike the int isRead flag in SystemNotifyResponse.
             */
            public boolean isReport;
            public boolean isResolve;
            public String questionContent;
            public int questionID;
            public String userName;
            public int answerCount;
        }
    }
}
