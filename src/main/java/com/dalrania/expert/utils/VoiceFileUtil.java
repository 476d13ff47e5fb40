package com.dalrania.expert.utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.dalrania.expert.app.App;
import com.dalrania.expert.ui.widget.voice.SoundManager;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class VoiceFileUtil {
    /**
     * Created on the first download that needs it and kept for the life of the process; at most
     * three downloads run at once and further ones queue.
     */
    private static ExecutorService executor;

    /**
     * 上传语音文件
     */
    public static void uploadVoiceFile(final File voiceFile, String questionID, final UploadListener uploadListener) {
        // A null file returns without any listener call.
        if (voiceFile == null) return;
        String voiceFileName = voiceFile.getName();
        OSSBucket ossBucket = App.ossService.getOssBucket(App.bucketName);
        OSSFile ossFile = App.ossService.getOssFile(ossBucket, "qa/" + questionID + "/" + voiceFileName);
        try {
            // If the file cannot be found, the exception is printed and no listener callback is
            // made.
            ossFile.setUploadFilePath(voiceFile.getAbsolutePath(), "application/octet-stream");
            ossFile.uploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String url) {
                    if (uploadListener != null) uploadListener.onSuccess(url);
                }

                @Override
                public void onProgress(String s, int i, int i1) {
                    if (uploadListener != null) uploadListener.onProgress(s, i, i1);
                    // Logs the fraction done, e.g. 512 of 2048 bytes gives "0.25".
                    Logger.d(s + " current:" + i + " total:" + i1 + " percent:" + String.format("%.2f", (double) i * 1.0 / i1));
                }

                @Override
                public void onFailure(String s, OSSException e) {
                    // The failure reaches the listener as the exception's toString text.
                    if (uploadListener != null) uploadListener.onFailure(e.toString());
                    Logger.e("[onFailure] - upload " + s + " failed!\n" + e.toString());
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载文件
     *
     * @param fileUrl 下载链接
     */
    public static void downloadFile(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) return;
        // A file already at the resolved local path is not downloaded again.
        String absolutePath = SoundManager.getInstance(App.getInstance()).getFileAbsolutePath(fileUrl);
        final File answerFile = new File(absolutePath);
        if (!answerFile.exists()) {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(3);
            }
            // Submitted to the pool so the calling thread does not wait for the request.
            executor.submit(() -> downloadIfHttp(fileUrl, absolutePath, answerFile));
        }
    }

    /**
     * 下载文件如果是http或者https链接
     */
    static void downloadIfHttp(String voice, String voicePath, File file) {
        // startsWith("http") also matches https; other strings, such as local paths, are skipped.
        if (voice.startsWith("http")) {
            downloadFile(voice, voicePath, file);
        }
    }

    /**
     * 下载文件
     *
     * @param fileUrl 下载文件的Url
     * @param name    保存文件的完整路径（未使用）
     * @param path    要保存的目标文件
     */
    public static void downloadFile(String fileUrl, String name, File path) {
        // FileCallBack is given the target's parent directory and file name, so the response body
        // is written to that file.
        OkHttpUtils
                .get()
                .url(fileUrl)
                .build()
                .execute(new FileCallBack(path.getParentFile().getAbsolutePath(), path.getName()) {
                    @Override
                    public void onResponse(Object response) {
                        onFileSaved((File) response);
                    }

                    @Override
                    public void inProgress(float progress, long total) {
                        System.out.println();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        System.out.println();
                    }

                    public void onFileSaved(File response) {
                        System.out.println();
                    }
                });
    }

    public interface UploadListener {
        /**
         * 上传成功
         */
        void onSuccess(String url);

        /**
         * 上传进度改变
         */
        void onProgress(String id, int currentSize, int totalSize);

        /**
         * 上传失败
         */
        void onFailure(String e);
    }

    public interface DownloadListener {
        /**
         * 下载成功
         */
        void onSuccess(String filePath);

        /**
         * 下载进度改变
         */
        void onProgress(String id, int currentSize, int totalSize);

        /**
         * 下载失败
         */
        void onFailure(String e);
    }
}
