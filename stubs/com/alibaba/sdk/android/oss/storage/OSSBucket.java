// Stand-in for the Alibaba OSS Android SDK, old storage API (not served by any registry): a bucket by name.
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {

    final String name;

    public OSSBucket(String name) {
        this.name = name;
    }
}
