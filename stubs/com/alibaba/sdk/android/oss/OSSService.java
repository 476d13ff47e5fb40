// Stand-in for the Alibaba OSS Android SDK, old storage API (not served by any registry): files are PUT to <endpoint>oss/<bucket>/<key> on the app's backend.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSService {

    private final String endpoint;

    /** endpoint ends with '/', e.g. "http://127.0.0.1:8080/". */
    public OSSService(String endpoint) {
        this.endpoint = endpoint;
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(endpoint, bucket, objectKey);
    }
}
