/*
 * Models a response whose payload is a list of DataEntity tag records, each holding an id, a name
 * and a status code.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

import java.util.List;

public class AreaTagResponse extends CommonResponseWrapper {

    public List<DataEntity> data;

    /**
     * This is a non-static inner class, so creating one outside the class needs an enclosing
     * AreaTagResponse instance.
     */
    public class DataEntity {

        public int tagID;
        public String tagName;
        public int tagStatus;
    }

}
