/*
 * Models a paged response that carries a String datahot beside data. data holds a reduced set of
 * paging fields, and data.pageData holds one PageDataEntity row per record.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class WaitingAskResponse extends CommonResponseWrapper {

    /**
     * This field sits beside data on the response, not inside the paged payload.
     */
    public String datahot;

    public DataEntity data;


    /**
     * DataEntity and PageDataEntity are non-static inner classes, so building a row by hand needs
     * a DataEntity, which in turn needs a WaitingAskResponse.
     */
    public class DataEntity {
        public int dataTotal;
        public boolean nextPage;
        public boolean prevPage;
        public int pageNo;
        public int startOfPage;
        public int pageTotal;
        public int pageSize;
        public List<PageDataEntity> pageData;

        public class PageDataEntity {
            public int id;
            public int userId;
            public String content;
            public String createTime;
            public int readStatus;
            public int status;
        }
    }

}
