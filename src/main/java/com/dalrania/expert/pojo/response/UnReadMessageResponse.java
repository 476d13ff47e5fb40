/*
 * Models a response whose payload is one DataEntity of unread counters.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class UnReadMessageResponse extends CommonResponseWrapper {


    public DataEntity data;

    public static class DataEntity {

        /**
         * The overall count is its own field and is not computed from the four category counts.
         */
        public int allNoReadCount;
        public int messageNoReadCount;
        public int pumpNoReadCount;
        public int carryNoReadCount;
        public int applaudNoReadCount;
    }
}
