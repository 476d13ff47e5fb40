// Stand-in for the Alibaba OSS Android SDK, old storage API (not served by any registry): handle of a running upload.
package com.alibaba.sdk.android.oss.storage;

import java.net.HttpURLConnection;

public class TaskHandler {

    volatile boolean cancelled;
    volatile HttpURLConnection connection;

    /**
     * Stops the transfer; a task still running then reports onFailure. No effect once the task
     * has reported.
     */
    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }
}
