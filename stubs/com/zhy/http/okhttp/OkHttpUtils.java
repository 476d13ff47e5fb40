// Stand-in for zhy's okhttputils (not served by any registry): GET downloads handed on to okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** OkHttpUtils.get().url(u).build().execute(callback): one asynchronous GET per call. */
public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * Only a URL can be set in this stub; the library's GetBuilder also takes params, headers and
     * a tag.
     */
    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Enqueues the GET; the body goes to callback's destDir/destFileName. */
        public void execute(final FileCallBack callback) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        final File file = save(response, callback);
                        mainHandler.post(() -> callback.onResponse(file));
                    } catch (final IOException e) {
                        mainHandler.post(() -> callback.onError(call, e));
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private static File save(Response response, final FileCallBack callback) throws IOException {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
            File dir = new File(callback.getDestDir());
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File file = new File(dir, callback.getDestFileName());
            final long total = response.body().contentLength();
            long sum = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    sum += n;
                    final float progress = total > 0 ? sum * 1.0f / total : 0f;
                    mainHandler.post(() -> callback.inProgress(progress, total));
                }
            }
            return file;
        }
    }
}
