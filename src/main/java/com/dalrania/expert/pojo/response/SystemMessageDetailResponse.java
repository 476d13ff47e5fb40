/*
 * Models a response whose payload is one DataEntity with a message body and a creation time
 * string.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class SystemMessageDetailResponse extends CommonResponseWrapper {


    public DataEntity data;

    public static class DataEntity {

        public String msgContent;
        public String createTime;
    }
}
