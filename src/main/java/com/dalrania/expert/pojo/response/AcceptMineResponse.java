/*
 * Holds one page of accepted-question results. pageTotal and dataTotal describe the whole result
 * set, while pageData holds only the rows of this page.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

/**
 * A page of the questions whose answers by the expert were accepted (question/queryIsAdopt).
 */
public class AcceptMineResponse extends CommonResponseWrapper {

    /**
     * Payload read next to the fields inherited from CommonResponseWrapper.
     */
    public DataEntity data;

    public static class DataEntity {

        public int pageTotal;
        public int dataTotal;
        public List<PageData> pageData;

        public static class PageData {

            public int awardScore;
            public int count;
            public String createTime;
            public String questionContent;
            public int questionID;
            public String userName;
        }
    }
}
