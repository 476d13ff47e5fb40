/*
 * Models a paged question list that sits one level deeper than the other list responses. Rows are
 * reached as data.page.pageData, and rewardMultiple sits beside page on data. The paging counters
 * live on PageEntity, not on DataEntity.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class HighScoreListResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        /**
         * Holds the page wrapper. If it is absent it stays null, and reaching data.page.pageData
         * would throw.
         */
        public PageEntity page;
        /**
         * The reward multiple is a String, so it needs parsing before it can be used in
         * arithmetic.
         */
        public String rewardMultiple;

        public static class PageEntity {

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
}
