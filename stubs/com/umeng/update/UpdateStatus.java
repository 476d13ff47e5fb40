// Stand-in for the Umeng update SDK (not served by any registry): status codes of an update check.
package com.umeng.update;

/**
 * The Umeng SDK also defines NoneWifi and Timeout codes; this stub has neither, so a check never
 * ends in them.
 */
public class UpdateStatus {

    /** A newer version, described by the UpdateResponse (UmengApplication's listener treats 0 as "has update"). */
    public static final int Yes = 0;

    /** No newer version (UmengApplication's listener treats 1 as "no update"). */
    public static final int No = 1;
}
