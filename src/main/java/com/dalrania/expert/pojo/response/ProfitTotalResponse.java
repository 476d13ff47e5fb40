/*
 * Models a profit response whose payload is one DataEntity with string amounts and one int field.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class ProfitTotalResponse extends CommonResponseWrapper {


    public DataEntity data;

    public static class DataEntity {

        public int expertID;

        /**
         * The amounts are Strings, so sums or comparisons need parsing, while scoreExchange is
         * already an int.
         */
        public String totalProfit;
        public String cumulativeProfit;

        public String cumulativeDraw;

        public String answerProfit;
        public String chehuReward;

        public int scoreExchange;
    }
}
