/*
 * Request header values; checkNonEmpty passes only for a non-null bean with non-empty expertId and
 * Version, ignoring IMEI.
 */
package com.dalrania.library.bean;

import android.text.TextUtils;

public class HeaderBean {

    public String IMEI;
    public String Version;
    public String expertId;

    public static boolean checkNonEmpty(HeaderBean headerBean){
        return headerBean != null && !TextUtils.isEmpty(headerBean.expertId) && !TextUtils.isEmpty(headerBean.Version);
    }
}
