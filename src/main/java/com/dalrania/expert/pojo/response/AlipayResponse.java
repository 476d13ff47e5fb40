/*
 * Models a response whose payload is one DataEntity with account identity strings and two boolean
 * flags.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class AlipayResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        public String payAccount;
        public String name;
        public String identityCard;
        /**
         * The two flags are independent booleans and default to false when absent.
         */
        public boolean showButton;
        public boolean pass;
    }
}
