/*
 * Models a paged list response for liked answers: data carries the paging fields, and
 * data.pageData holds one PageDataEntity per row.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class LikeListResponse extends CommonResponseWrapper {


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
         * Holds the rows of the current page. It is null when it was never set.
         */
        public List<PageDataEntity> pageData;

        public static class PageDataEntity {

            public String nickName;
            public int userID;
            public String createTime;
            public int questionID;
            public int expertID;
            public String answerContent;
            public String questionContent;
            public int msgID;
            public int isRead;
            public String avatarUrl;
            public int awardScore;
            /**
             * answerID is an int here, unlike the String answerID used in AskMeResponse rows.
             */
            public int answerID;
            public String applaudTitle;
            public String imageUrl;
        }
    }
}
