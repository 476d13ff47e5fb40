// Stand-in for the Alibaba OSS Android SDK, old storage API (not served by any registry): uploads a local file with HTTP PUT to <endpoint>oss/<bucket>/<key>.
package com.alibaba.sdk.android.oss.storage;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One object of a bucket. The upload runs on its own thread; progress, the object key on success
 * and failures are delivered on the main thread.
 */
public class OSSFile {

    private final String endpoint;
    private final OSSBucket bucket;
    private final String objectKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File uploadFile;
    private String contentType;

    public OSSFile(String endpoint, OSSBucket bucket, String objectKey) {
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile()) throw new FileNotFoundException(path);
        this.uploadFile = file;
        this.contentType = contentType;
    }

    public TaskHandler uploadInBackground(final SaveCallback callback) {
        final TaskHandler task = new TaskHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(task, callback);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(objectKey);
                        }
                    });
                } catch (final IOException e) {
                    final String msg = task.cancelled ? "upload cancelled" : "upload failed: " + e.getMessage();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(objectKey, new OSSException(msg, e));
                        }
                    });
                }
            }
        }, "oss-upload").start();
        return task;
    }

    private void upload(TaskHandler task, final SaveCallback callback) throws IOException {
        final int total = (int) uploadFile.length();
        // The PUT goes out with no Authorization header, unlike the OSS SDK, which signs each
        // request with the app's credentials or token before sending it.
        HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + "oss/" + bucket.name + "/" + objectKey).openConnection();
        task.connection = conn;
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Content-Type", contentType);
            conn.setFixedLengthStreamingMode(total);
            byte[] buf = new byte[8192];
            int sent = 0;
            try (InputStream in = new FileInputStream(uploadFile); OutputStream out = conn.getOutputStream()) {
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (task.cancelled) throw new IOException("cancelled");
                    out.write(buf, 0, n);
                    sent += n;
                    final int done = sent;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(objectKey, done, total);
                        }
                    });
                }
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
        } finally {
            conn.disconnect();
        }
    }
}
