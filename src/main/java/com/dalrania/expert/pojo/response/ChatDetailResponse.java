/*
 * Models a chat-detail response. data holds the two participants' ids and avatars, and
 * data.details lists the individual messages in the order they arrive.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class ChatDetailResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        public String avatarUrl;
        public int expertID;

        public String headImgUrl;
        public int isAnswerd;
        public String nickName;

        public int userID;

        /**
         * Each DetailsEntity is one message, with a type code, a status code, optional image text
         * and an authors code.
         */
        public List<DetailsEntity> details;

        public static class DetailsEntity {
            public String createTime;
            public int messageType;
            public String answerContent;
            public int answerStatus;
            public String imageUrl;
            public int authors;
            /**
             * The speech length is kept as a String, so it must be parsed before any arithmetic.
             */
            public String speechLength;
        }
    }
}
