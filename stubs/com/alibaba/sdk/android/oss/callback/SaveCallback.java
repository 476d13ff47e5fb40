// Stand-in for the Alibaba OSS Android SDK, old storage API (not served by any registry): upload callbacks, delivered on the main thread.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface SaveCallback {

    void onSuccess(String objectKey);

    /** byteCount bytes of totalSize sent so far. */
    void onProgress(String objectKey, int byteCount, int totalSize);

    void onFailure(String objectKey, OSSException ossException);
}
