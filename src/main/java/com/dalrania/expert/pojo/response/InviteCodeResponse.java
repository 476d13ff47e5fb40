/*
 * Models a response with one private String payload, exposed through a getter and a setter.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class InviteCodeResponse extends CommonResponseWrapper {

    private String data;

    /**
     * Declaring this constructor removes Java's default no-argument constructor, so every instance
     * must be built with a data value.
     */
    public InviteCodeResponse(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
