/*
 * Models a question-detail response with nesting three levels deep. The question fields sit on
 * data, data.details holds one DetailsEntity per expert, and each of those carries its own details
 * list of SubDetailsEntity items. For example, the second reply of the first expert is reached as
 * data.details.get(0).details.get(1).answerContent.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class AskDetailResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        public int answerID;
        public int awardScore;
        public String createTime;
        public int isAnswer;
        public int isCanReward;
        public int msgCount;
        public String nickName;
        public String questionContent;
        public int questionID;
        public int questionStatus;
        public String stdName;
        public String tagName;
        public String traceAnswer;
        public int userID;
        public String questionImage;
        /**
         * Each entry in this outer list groups one expert's replies. A missing list stays null, so
         * callers should check it before iterating.
         */
        public List<DetailsEntity> details;

        public static class DetailsEntity {

            public int expertID;
            public int isAdopt;
            public int applaudCount;
            public String headImgUrl;
            public String expertName;
            public String duty;
            /**
             * This count is a separate field and is not derived from the size of the inner details
             * list.
             */
            public int dataTotal;
            public String createTime;
            /**
             * Holds the inner list of replies. It has the same field name as the outer list but is
             * a different element type.
             */
            public List<SubDetailsEntity> details;

            public static class SubDetailsEntity {

                public int answerID;
                public int answerStatus;
                public String createTime;
                public String answerContent;
                public int authors;
                public String imageUrl;
            }
        }
    }

}
