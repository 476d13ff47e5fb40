/*
 * Models a paged question list response: data holds the paging counters and flags, and
 * data.pageData holds one PageDataEntity per question row.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class OnlinePushResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        public int pageNumEnd;
        public int pageNo;
        public int pageTotal;
        public int startOfPage;
        public int pageSize;
        public int dataTotal;
        public int pageNumStart;
        public int showPageNum;
        public boolean prevPage;
        public boolean nextPage;
        /**
         * Holds the rows of the current page only.
         */
        public List<PageDataEntity> pageData;

        public static class PageDataEntity {

            public String nickName;
            public int userID;
            public int receiveUserID;
            public String createTime;
            public int msgID;
            public String questionContent;
            public int isRead;
            public String avatarUrl;
            public int awardScore;
            public int questionID;
            public int gender;

            /**
             * These three fields extend a row layout otherwise like AskMeResponse. stdName and
             * tagName are names, and msgCount is a count.
             */
            public String stdName;
            public String tagName;
            public int msgCount;
        }
    }
}
