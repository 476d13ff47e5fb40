/*
 * Models a response whose payload is a single int code, which defaults to zero when absent.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class CheckPassIsLockResponse extends CommonResponseWrapper {
    public int data;
}
