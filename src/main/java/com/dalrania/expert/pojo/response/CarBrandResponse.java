/*
 * Models a paged brand list response: data holds the paging counters and prevPage and nextPage
 * flags, and data.pageData holds one PageDataEntity per brand.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class CarBrandResponse extends CommonResponseWrapper {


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
        public boolean nextPage;
        public boolean prevPage;
        /**
         * Holds the rows of the current page only. Other pages need separate responses.
         */
        public List<PageDataEntity> pageData;

        public static class PageDataEntity {

            public String imageUrl;
            public int stdID;
            public String level;
            public int stdStatus;
            /**
             * Each row carries its own pageNum and numPerPage. These are separate from the outer
             * pageNo and pageSize, and nothing here keeps them equal.
             */
            public int pageNum;
            public int numPerPage;
            public String initial;
            public String stdName;
            public int parentID;
        }
    }
}
