/*
 * Models a response whose payload is a single String value.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class QueryScoreResponse extends CommonResponseWrapper {

    public String data;

}
