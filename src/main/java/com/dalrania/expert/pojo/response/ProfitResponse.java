/*
 * Holds one page of bill entries. Unlike the question responses, it has only pageTotal and no
 * total row count.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

/**
 * A page of the expert's bill (profitFlow/pageQueryTrade). totalAmount is a String, e.g. "12.5".
 */
public class ProfitResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        public int pageTotal;
        public List<PageDataEntity> pageData;

        public static class PageDataEntity {

            public int expertID;
            public String dayTime;
            public int handleStatus;
            public int id;
            public String totalAmount;
            public int tradeType;
            public String tradeName;
        }
    }
}
