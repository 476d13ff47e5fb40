// Stand-in for zhy's okhttputils (not served by any registry): callback that saves a download to destDir/destFileName.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** All methods are called on the main thread; onResponse receives the saved java.io.File. */
public abstract class FileCallBack {

    private final String destDir;
    private final String destFileName;

    public FileCallBack(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    public String getDestDir() {
        return destDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    /** progress from 0 to 1 of total bytes (total is -1 when the server gives no length). */
    public abstract void inProgress(float progress, long total);

    /**
     * The response arrives as Object in this stub, where the library's FileCallBack is typed to
     * File.
     */
    public abstract void onResponse(Object response);

    public abstract void onError(Call call, Exception e);
}
