/*
 * Models a profile-detail response whose payload is one DataEntity with profile fields and an edit
 * flag.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class PersonDetailInfo extends CommonResponseWrapper {


    public DataEntity data;

    public static class DataEntity {

        public int expertID;
        public String expertName;
        public String headImgUrl;
        public int sex;
        public String lifeTime;
        public String city;
        public String carBrandIds;
        public String tagIds;
        public String expertIntro;
        public int examineStatus;
        /**
         * Defaults to false when absent, so the name is treated as not editable unless the flag is
         * set.
         */
        public boolean isCanEditName;
    }
}
