/*
 * Models a paged question list response: data holds the paging fields, and data.pageData holds one
 * PageDataEntity per question. The row fields match HighScoreListResponse, but here they sit
 * directly under data.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class WaitReplyListResponse extends CommonResponseWrapper {


    public DataEntity data;

    public static class DataEntity {

        public int pageNumEnd;
        public int pageNo;
        public int pageTotal;
        public int startOfPage;
        public int pageSize;
        public int dataTotal;
        public int pageNumStart;
        public boolean prevPage;
        public boolean nextPage;
        public int showPageNum;
        /**
         * Holds the rows of the current page. It is null until it is set.
         */
        public List<PageDataEntity> pageData;

        public static class PageDataEntity {

            public int msgCount;
            public String nickName;
            public String stdName;
            public String questionContent;
            public String tagName;
            public int gender;
            public String avatarUrl;
            public String createTime;
            public int userID;
            public int awardScore;
            public int questionID;
        }
    }
}
