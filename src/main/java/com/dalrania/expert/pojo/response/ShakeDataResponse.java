/*
 * Models a response whose payload is a list of DataEntity question rows, each carrying user,
 * question and answer fields.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class ShakeDataResponse extends CommonResponseWrapper {

    public List<DataEntity> data;

    /**
     * This is a non-static inner class, so constructing it outside the class needs a
     * ShakeDataResponse instance.
     */
    public class DataEntity {

        public String nickName;
        public String avatarUrl;
        public int awardScore;
        public String questionImage;
        public int questionID;
        public int userID;
        public String createTime;
        public String answerContent;
        /**
         * answerID is a long here, unlike the int or String ids used in the other response rows.
         */
        public long answerID;
        public String questionContent;
    }
}
