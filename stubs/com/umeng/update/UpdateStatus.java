// Stand-in for the Umeng update SDK (not served by any registry): status codes of an update check.
package com.umeng.update;

public class UpdateStatus {

    /** No newer version (UmengApplication's listener treats 1 as "no update"). */
    public static final int No = 1;
}
