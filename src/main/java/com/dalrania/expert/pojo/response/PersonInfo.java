/*
 * Models a summary response whose payload is one DataEntity mixing names, counts and string-typed
 * figures.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class PersonInfo extends CommonResponseWrapper {


    public DataEntity data;

    public static class DataEntity {

        public String expertName;
        /**
         * The profit count is a String while the adopt and answer counts are ints, so any numeric
         * use needs parsing.
         */
        public String profitCount;
        public int adoptCount;
        public int answerCount;
        public String headUril;
        public String inviteCode;
        public String fercent;
        public int expertExp;
        public String expertGrade;
        public int isAuth;
    }
}
