/*
 * Holds one page of notifications with only a page total. Each row keeps its read state as an int
 * rather than a boolean.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

/**
 * A page of system notifications (message/pageQueryMessageById): msgType 0 is a system message,
 * 1 the likes summary row carrying applaudCount.
 */
public class SystemNotifyResponse extends CommonResponseWrapper {

    public DataEntity data;

    public static class DataEntity {

        public int pageTotal;
        public List<PageDataEntity> pageData;

        public static class PageDataEntity {

            public int applaudCount;
            public String createTime;
            /**
             * An int flag, not a boolean, unlike the flags in MyAnswerResponse.
             */
            public int isRead;
            public String msgContent;
            public int msgID;
            public int msgType;
        }
    }
}
