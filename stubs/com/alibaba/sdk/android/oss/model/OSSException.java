// Stand-in for the Alibaba OSS Android SDK, old storage API (not served by any registry): why an upload failed.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
