/*
 * Models a registration response whose payload Entity carries two int values, both zero when
 * absent.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class RegisterSuccessResponse extends CommonResponseWrapper {
    public Entity data;

    public static class Entity {
        public int expertID;
        /**
         * Held as an int, so any leading zeros in the value are lost.
         */
        public int validateCode;
    }
}
