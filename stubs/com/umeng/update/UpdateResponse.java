// Stand-in for the Umeng update SDK (not served by any registry): a newer version's description.
package com.umeng.update;

public class UpdateResponse {

    /** Version name, e.g. "1.2.0". */
    public String version;

    /** Release notes shown in the update dialog. */
    public String updateLog;
}
