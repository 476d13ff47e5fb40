/*
 * Models a response with a boxed Boolean payload, so data can be null and unboxing it would throw.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class CheckSignResponse extends CommonResponseWrapper {

    public Boolean data;
}
