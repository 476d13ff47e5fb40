// Stand-in for the Umeng update SDK (not served by any registry): the update check's listener.
package com.umeng.update;

public interface UmengUpdateListener {

    /** updateStatus is one of UpdateStatus; updateInfo is null when there is no update. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
