/*
 * Models an account response: the shared wrapper fields come from CommonResponseWrapper, and the
 * payload is one nested DataEntity holding profile fields.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class AccountResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        public int expertID;
        public String expertName;
        public String expertNickname;
        public String headImgUrl;
        public int sex;
        public String lifeTime;
        public String city;
        /**
         * Brand and tag ids are each kept as a single string rather than a list, so any splitting
         * is left to the caller.
         */
        public String carBrandIds;
        public String tagIds;
        public String expertIntro;
        public String remark;
        public int examineStatus;
    }
}
