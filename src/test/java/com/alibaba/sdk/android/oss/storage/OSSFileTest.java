package com.alibaba.sdk.android.oss.storage;

import android.os.Looper;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.dalrania.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OSSFileTest {

    /** Outcome of one upload: "ok:<key>" or "fail:<key>", plus the last progress seen. */
    private String outcome;
    private int progressDone = -1, progressTotal = -1;

    @Test
    public void uploadIsServedBackAtTheKeyAndFailsWithoutServer() throws Exception {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        File file = File.createTempFile("oss", ".amr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        BackendServer server = new BackendServer(0);
        server.start();
        OSSService service = new OSSService(server.url());
        OSSBucket bucket = service.getOssBucket("static");
        try {
            upload(service.getOssFile(bucket, "qa/7/voice_3.amr"), file);
            assertEquals("ok:qa/7/voice_3.amr", outcome);
            assertEquals(data.length, progressDone);
            assertEquals(data.length, progressTotal);
            assertArrayEquals(data, get(server.url() + "oss/static/qa/7/voice_3.amr"));
        } finally {
            server.stop();
        }

        upload(service.getOssFile(bucket, "qa/7/other.amr"), file);
        assertEquals("fail:qa/7/other.amr", outcome);
    }

    private void upload(OSSFile ossFile, File file) throws Exception {
        outcome = null;
        ossFile.setUploadFilePath(file.getAbsolutePath(), "application/octet-stream");
        ossFile.uploadInBackground(new SaveCallback() {
            @Override
            public void onSuccess(String objectKey) {
                outcome = "ok:" + objectKey;
            }

            @Override
            public void onProgress(String objectKey, int byteCount, int totalSize) {
                progressDone = byteCount;
                progressTotal = totalSize;
            }

            @Override
            public void onFailure(String objectKey, OSSException e) {
                outcome = "fail:" + objectKey;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (outcome == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
