/*
 * Models a settings response whose payload holds two independent booleans that default to false.
 */
package com.dalrania.expert.pojo.response;

import com.dalrania.expert.pojo.response.common.CommonResponseWrapper;

public class SettingDisturbResponse extends CommonResponseWrapper {


    public DataEntity data;

    public static class DataEntity {

        public boolean noDisturb;
        public boolean online;
    }
}
