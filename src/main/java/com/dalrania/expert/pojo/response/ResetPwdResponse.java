/*
 * Models a response whose payload is a single String value.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class ResetPwdResponse extends CommonResponseWrapper{


    public String data;

}
