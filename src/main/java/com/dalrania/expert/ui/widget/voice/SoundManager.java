/*
 * Drives one shared voice recorder. record refuses to start while a recording runs or the busy
 * flag is set, picks AAC or AMR by platform level, registers a broadcast receiver and hands a size
 * cap and file base name to a Recorder. stop, reset, delete and play clear the busy flag and
 * forward to that Recorder, and only stop unregisters the receiver. Broadcasts carrying
 * "is_recording" or "error_code" are fed back into the Recorder, and RecordTimeEstimator is reset
 * and given a bitrate and target file before each recording.
 */
package com.dalrania.expert.ui.widget.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.HashSet;

public class SoundManager implements Recorder.OnStateChangedListener {

    private static SoundManager instance;

    private final Recorder recorder;

    private final Context context;

    private static final String TAG = SoundManager.class.getSimpleName();


    /**
     * bitrate for AMR
     */
    public static final int BITRATE_AMR = 1024 * 16;

    /**
     * bitrate for AAC
     */
    public static final int BITRATE_AAC = 1024 * 16;

    private final HashSet<String> knownPaths;

    private String fileBaseName;

    private String errorMessage;

    /**
     * file extension name for AMR
     */
    private static final String EXT_AMR = ".amr";

    /**
     * file extension name for AAC
     */
    private static final String EXT_AAC = ".aac";
    /**
     * MIME Type for AMR
     */
    private static final String MIME_AMR = "audio/amr";

    /**
     * MIME Type for AAC
     */
    private static final String MIME_AAC = "audio/aac";

    /**
     * MIME Type for any kinds of audio format
     */
    private static final String MIME_ANY = "audio/*";

    private String mimeType = MIME_ANY;

    /**
     * -1 means no size cap; startRecording gives the estimator a target file only when this is not
     * -1.
     */
    private long maxSize = -1;

    private final RecordStateReceiver receiver;

    private final RecordTimeEstimator estimator;

    /**
     * Set by record and cleared by stop, reset, delete and play. Together with isRecording it
     * stops record from starting a second session while one is pending.
     */
    private boolean busy;


    private SoundManager(Context context) {
        this.context = context.getApplicationContext();
        this.recorder = new Recorder(this.context);
        recorder.setOnStateChangedListener(this);
        receiver = new RecordStateReceiver();
        estimator = new RecordTimeEstimator();
        knownPaths = new HashSet<String>();
    }

    /**
     * The first caller's application context is kept for the singleton's lifetime and later
     * contexts are ignored. The lock is the static final TAG string.
     */
    public static SoundManager getInstance(Context context) {

        synchronized (TAG) {
            if (instance == null) {
                instance = new SoundManager(context);
            }
            return instance;
        }
    }

    /**
     * Synchronized so that two callers cannot both pass the isRecording and busy check before busy
     * is set.
     */
    public synchronized void record(String name) {
        if (!isRecording() && !busy) {
            busy = true;
            // At the 16384 bps bitrate the estimator uses 2048 bytes per second, so this cap
            // allows 124928 / 2048 = 61 seconds.
            maxSize = 124928;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mimeType = MIME_AAC;
            } else {
                mimeType = MIME_AMR;
            }
            // The current time in milliseconds is appended, so repeated recordings with the same
            // name get different base names unless two start in the same millisecond.
            fileBaseName = name + System.currentTimeMillis();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.android.lightinquiry.broadcast");
            // Stays registered until stop; reset, delete and play leave it registered.
            context.registerReceiver(receiver, filter);
            startRecording();
        }
    }

    public void stop() {
        busy = false;

        if (receiver != null) {
            // unregisterReceiver throws when the receiver is not registered, for example when stop
            // runs before any record, so the exception is swallowed.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }

        if (recorder != null) {
            recorder.stop();
        }


    }

    public void reset() {
        busy = false;

        if (recorder != null) recorder.reset();
    }

    public void delete() {
        busy = false;

        if (recorder != null) recorder.delete();
    }


    public void play(File file) {
        busy = false;
        pauseMusicPlayer();
        // Playback resumes from the Recorder's current playback position, not from the start.
        recorder.startPlayback(recorder.getPlaybackPosition(), file);
    }

    public boolean isPlaying(File file) {
        return recorder != null && recorder.isPlaying(file);
    }

    public int getLength() {
        return recorder != null ? recorder.getLength() : 0;
    }

    public File getFile() {
        if (recorder == null) return null;
        return recorder.getFile();
    }


    private boolean isRecording() {
        return RecorderService.isRecording();
    }

    /**
     * Start recording
     */
    private void startRecording() {
        // Resets the estimator's idle state and time counters before any early return, so values
        // from an earlier recording are not reused.
        estimator.reset();

        String state = Environment.getExternalStorageState();
        // On either early return nothing is recorded, but busy stays true until stop, reset,
        // delete or play runs, and the receiver stays registered until stop.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            errorMessage = "需要SD卡才可使用";
            showToast();
            return;
        } else if (!estimator.hasSpace()) {
            errorMessage = "存储空间已满";
            showToast();
            return;
        }
        pauseMusicPlayer();
        // Both bitrate constants are 16384, so the estimator works with 2048 bytes per second
        // whichever format was chosen.
        estimator.setBitrate(
                mimeType.equals(MIME_AAC) ? BITRATE_AAC : BITRATE_AMR);

        recorder.startRecording(
                4, fileBaseName,
                EXT_AMR, true,
                maxSize);
        if (maxSize != -1) {
            estimator.setTarget(recorder.getFile(), maxSize);
        }
    }


    private void showToast() {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * 尝试暂停系统音乐播放器正在播放的音乐
     */
    private void pauseMusicPlayer() {
        // Sends the "pause" command as a broadcast on the music service command action; any app
        // listening for that action may react.
        final String CMD_PAUSE = "pause";
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", CMD_PAUSE);
        context.sendBroadcast(intent);
    }

    private class RecordStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("is_recording")) {
                boolean isRecording = intent.getBooleanExtra("is_recording", false);
                // is_recording is checked first, so an intent carrying both extras only updates
                // the state and its error code is ignored.
                recorder.setState(isRecording ? 1 : 0);
            } else if (intent.hasExtra("error_code")) {
                int errorCode = intent.getIntExtra("error_code", 0);
                recorder.setError(errorCode);
            }
        }
    }


    @Override
    public void onStateChanged(int state) {


        // A state of 1 or 2 from the Recorder clears the last error message.
        if (state == 2 || state == 1) {
            errorMessage = null;
        }
    }

    @Override
    public void onError(int error) {
        context.getResources();
    }




    public String getFileAbsolutePath(String videoPath) {
        if (videoPath.startsWith("qa") || videoPath.startsWith("/qa") || videoPath.startsWith("\\qa")) {
        } else if (videoPath.startsWith("http") && videoPath.contains("qa")) {
            String[] split = videoPath.split("qa");
            if (split != null && split.length == 2) {
                videoPath = "qa" + split[1];
            } else {
                videoPath = "";
            }
        } else {
            videoPath = "";
        }
        // Backslashes are turned into the platform separator, so "qa\\a.amr" becomes "qa/a.amr".
        videoPath = videoPath.replaceAll("\\\\", File.separator);
        return recorder.getRootPath() + File.separator + videoPath;
    }


    public double getAmplitude() {
        return recorder == null ? 0 : (recorder.getAmplitude());
    }
}
