/*
 * Models a paged list response: data carries the paging counters and flags, and data.pageData
 * holds one PageDataEntity per message row.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class AskMeResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        /**
         * These paging fields are plain values copied from the response. Nothing here checks that,
         * for example, pageNo stays within pageTotal.
         */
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
            public String answerContent;
            /**
             * answerID is a String in this row while questionID and msgID are ints, so comparing
             * it with an int id needs a conversion.
             */
            public String answerID;
            public int questionID;
            public int gender;
            public String imageUrl;
        }
    }
}
