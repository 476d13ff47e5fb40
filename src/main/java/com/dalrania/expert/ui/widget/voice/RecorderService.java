/*
 * Keeps the recording session in static fields shared by the service instance and the static entry
 * points, so Recorder can control it without binding. startRecording marks the session open before
 * the start intent is delivered. onStartCommand then builds the MediaRecorder from the intent's
 * extras. stopRecording releases the recorder at once on the caller's thread and stops the
 * service. Every path that ends a running recorder (stopRecording, a size or duration limit, a
 * recorder error, onDestroy) goes through releaseRecorder and then broadcasts.
 */
package com.dalrania.expert.ui.widget.voice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;

import java.io.IOException;

/**
 * Records a voice note in the background. Recorder opens a session with startRecording and
 * closes it with stopRecording; in between this service owns the MediaRecorder. Changes are sent
 * as the broadcast ACTION_BROADCAST with EXTRA_IS_RECORDING (started, or stopped by the size
 * limit) or EXTRA_ERROR_CODE (Recorder.SDCARD_ACCESS_ERROR / INTERNAL_ERROR), which SoundManager
 * relays to its Recorder.
 */
public class RecorderService extends Service implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

    public static final String ACTION_BROADCAST = "com.android.lightinquiry.broadcast";
    public static final String EXTRA_IS_RECORDING = "is_recording";
    public static final String EXTRA_ERROR_CODE = "error_code";

    private static final String EXTRA_OUTPUT_FORMAT = "output_format";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_HIGH_QUALITY = "high_quality";
    private static final String EXTRA_MAX_FILE_SIZE = "max_file_size";

    /**
     * Open from startRecording until stopRecording, even when the recorder stopped on its own
     * (size limit, error) meanwhile, so the caller's release still ends the session.
     */
    private static boolean sessionOpen;
    /** The running recorder; set once onStartCommand has started it. */
    private static MediaRecorder mediaRecorder;

    public static boolean isRecording() {
        return sessionOpen;
    }

    static void startRecording(Context context, int outputFormat, String path, boolean highQuality, long maxFileSize) {
        // Opened before the intent is sent, so isRecording is true at once and onStartCommand
        // accepts the command.
        sessionOpen = true;
        Intent intent = new Intent(context, RecorderService.class);
        intent.putExtra(EXTRA_OUTPUT_FORMAT, outputFormat);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_HIGH_QUALITY, highQuality);
        intent.putExtra(EXTRA_MAX_FILE_SIZE, maxFileSize);
        context.startService(intent);
    }

    /**
     * Stops the recorder at once, so the file is complete when this returns, and ends the
     * service. A start command still queued then finds the session closed and records nothing.
     */
    static void stopRecording(Context context) {
        sessionOpen = false;
        // Null when the recorder never started or already stopped by itself; no second stopped
        // broadcast is sent then.
        if (mediaRecorder != null) {
            releaseRecorder();
            sendState(context, false);
        }
        context.stopService(new Intent(context, RecorderService.class));
    }

    static int getMaxAmplitude() {
        return mediaRecorder == null ? 0 : mediaRecorder.getMaxAmplitude();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starts only for an open session with no recorder yet, so a duplicate start command does
        // not open a second MediaRecorder.
        if (intent != null && sessionOpen && mediaRecorder == null) {
            startRecorder(intent);
        }
        // The service ends when nothing is recording: the session was closed, the intent was null,
        // or startRecorder failed.
        if (mediaRecorder == null) {
            stopSelf(startId);
        }
        // The system does not restart the service after killing it, so a lost session is not
        // resumed.
        return START_NOT_STICKY;
    }

    private void startRecorder(Intent intent) {
        // These defaults apply only when an extra is missing; startRecording always sets all four.
        int outputFormat = intent.getIntExtra(EXTRA_OUTPUT_FORMAT, MediaRecorder.OutputFormat.AMR_NB);
        boolean highQuality = intent.getBooleanExtra(EXTRA_HIGH_QUALITY, false);
        long maxFileSize = intent.getLongExtra(EXTRA_MAX_FILE_SIZE, -1);
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, format, encoder and its settings, output
            // file, prepare, start; otherwise it throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(outputFormat);
            switch (outputFormat) {
                case MediaRecorder.OutputFormat.AMR_WB:
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
                    recorder.setAudioSamplingRate(16000);
                    recorder.setAudioEncodingBitRate(highQuality ? 23850 : 12650);
                    break;
                case MediaRecorder.OutputFormat.AAC_ADTS:
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    recorder.setAudioSamplingRate(highQuality ? 44100 : 16000);
                    recorder.setAudioEncodingBitRate(highQuality ? 64000 : 16000);
                    break;
                default:
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setAudioSamplingRate(8000);
                    recorder.setAudioEncodingBitRate(highQuality ? 12200 : 7950);
                    break;
            }
            recorder.setOutputFile(intent.getStringExtra(EXTRA_PATH));
            // Zero or -1 means no limit; reaching a limit is reported through onInfo.
            if (maxFileSize > 0) {
                recorder.setMaxFileSize(maxFileSize);
            }
            recorder.setOnErrorListener(this);
            recorder.setOnInfoListener(this);
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            // The output file cannot be written.
            recorder.release();
            sendError(this, Recorder.SDCARD_ACCESS_ERROR);
            return;
        } catch (RuntimeException e) {
            // Typically the microphone is busy or not permitted.
            recorder.release();
            sendError(this, Recorder.INTERNAL_ERROR);
            return;
        }
        // Published only after start() succeeded, so getMaxAmplitude and stopRecording never reach
        // a recorder that failed to start.
        mediaRecorder = recorder;
        sendState(this, true);
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED
                || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            // The stopped broadcast lets Recorder leave RECORDING_STATE and fix the length, while
            // the session stays open until stopRecording.
            releaseRecorder();
            sendState(this, false);
            stopSelf();
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        releaseRecorder();
        // An error broadcast instead of a stopped one makes Recorder drop the length of this
        // recording.
        sendError(this, Recorder.INTERNAL_ERROR);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // The system is ending the service while it still records.
        if (mediaRecorder != null) {
            releaseRecorder();
            sendState(this, false);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    private static void releaseRecorder() {
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio was captured yet (a very short press); the file is
            // then empty, which the caller rejects as too short.
        }
        // Release and clearing happen even when stop() threw, so the microphone is freed and a
        // later session can start.
        mediaRecorder.release();
        mediaRecorder = null;
    }

    private static void sendState(Context context, boolean recording) {
        // setPackage limits delivery to this app's own receivers.
        context.sendBroadcast(new Intent(ACTION_BROADCAST).setPackage(context.getPackageName())
                .putExtra(EXTRA_IS_RECORDING, recording));
    }

    private static void sendError(Context context, int errorCode) {
        context.sendBroadcast(new Intent(ACTION_BROADCAST).setPackage(context.getPackageName())
                .putExtra(EXTRA_ERROR_CODE, errorCode));
    }
}
