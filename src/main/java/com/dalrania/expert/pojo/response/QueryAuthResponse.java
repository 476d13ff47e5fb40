/*
 * Models a response whose payload is one DataEntity with four string fields and an int examine
 * status.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class QueryAuthResponse extends CommonResponseWrapper {


    public DataEntity data;

    public static class DataEntity {

        public String identityCard;
        /**
         * The three card fields are separate strings, not a list, so each one must be read by
         * name.
         */
        public String occupationCardOne;
        public String occupationCardTow;
        public String occupationCardThree;
        public int examineStatus;
    }
}
