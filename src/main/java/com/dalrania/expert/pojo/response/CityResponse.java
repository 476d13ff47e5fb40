/*
 * Models a paged city list response: data carries the paging counters and flags, and data.pageData
 * holds one PageDataEntity per city.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class CityResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        public int pageNumEnd;
        public int pageNo;
        public int pageTotal;
        public int startOfPage;
        public int pageSize;
        public int dataTotal;
        public int pageNumStart;
        public boolean nextPage;
        public boolean prevPage;
        public int showPageNum;
        /**
         * Holds the rows for the current page. It is null until it is set or deserialized.
         */
        public List<PageDataEntity> pageData;

        public static class PageDataEntity {

            public int cityID;
            public int parentID;
            public String licensePlateCode;
            public String level;
            public String initial;
            public String cityName;
            /**
             * The hot-city marker is an int code rather than a boolean, so callers compare it with
             * a value.
             */
            public int hotCity;
            public int pageNum;
            public int numPerPage;
        }
    }
}
