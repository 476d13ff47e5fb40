// Stand-in for the Umeng update SDK (not served by any registry): whether the running check was forced.
package com.umeng.update;

public class UpdateConfig {

    private static volatile boolean updateForce;

    /** True while the last check came from UmengUpdateAgent.forceUpdate (a user's tap). */
    public static boolean isUpdateForce() {
        return updateForce;
    }

    static void setUpdateForce(boolean force) {
        updateForce = force;
    }
}
