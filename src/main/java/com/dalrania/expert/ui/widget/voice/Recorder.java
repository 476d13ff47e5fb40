/*
 * Tracks one state machine (idle, recording, playing) and reports each change and error to a
 * single OnStateChangedListener. Recording is handed to RecorderService through static calls. The
 * recording length is measured here on the elapsed-time clock, from startRecording to the first
 * state change that leaves RECORDING_STATE. Playback uses a MediaPlayer created for each call and
 * released on stop, completion or error. startRecording, startPlayback, reset and delete all call
 * stop() first, so recording and playback never overlap.
 */
package com.dalrania.expert.ui.widget.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * One voice-note recorder and player. Recording runs in RecorderService; this class keeps the
 * file, the length and the state, and plays files back with a MediaPlayer. SoundManager relays
 * the service's broadcasts through setState and setError.
 */
public class Recorder implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * State values passed to onStateChanged.
     */
    public static final int IDLE_STATE = 0;
    public static final int RECORDING_STATE = 1;
    public static final int PLAYING_STATE = 2;

    /**
     * Error codes passed to onError; RecorderService broadcasts the same values.
     */
    public static final int SDCARD_ACCESS_ERROR = 1;
    public static final int INTERNAL_ERROR = 2;

    private final Context context;
    private OnStateChangedListener onStateChangedListener;
    private int state = IDLE_STATE;
    private File file;
    /** Seconds of the last recording. */
    private int length;
    /**
     * Elapsed-time clock at the start, so changes to the wall clock do not affect the length.
     */
    private long recordStartMs;
    private MediaPlayer player;
    /**
     * File of the current playback, or null when nothing plays; startPlayback uses it to decide
     * whether to resume.
     */
    private File playFile;

    public Recorder(Context context) {
        // The application context is kept so this object does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    /**
     * Records into getRootPath()/baseName+extension, e.g. baseName "qa/42/1700000000000" gives
     * .../qa/42/1700000000000.amr. Any playback stops first.
     *
     * @param outputFormat a MediaRecorder.OutputFormat value (4 = AMR_WB)
     * @param maxFileSize  bytes after which the service stops by itself; -1 for no limit
     */
    public void startRecording(int outputFormat, String baseName, String extension, boolean highQuality, long maxFileSize) {
        stop();
        file = new File(getRootPath(), baseName + extension);
        // Parent folders are created so nested base names can be written.
        file.getParentFile().mkdirs();
        // Stays 0 until the recording leaves RECORDING_STATE.
        length = 0;
        RecorderService.startRecording(context, outputFormat, file.getAbsolutePath(), highQuality, maxFileSize);
        recordStartMs = SystemClock.elapsedRealtime();
        setState(RECORDING_STATE);
    }

    /**
     * Ends the recording session (the file is complete afterwards) or the playback.
     */
    public void stop() {
        // isRecording stays true even after the service stopped its recorder by itself, so this
        // call still closes the session.
        if (RecorderService.isRecording()) {
            RecorderService.stopRecording(context);
        }
        stopPlayback();
        // setState ignores an unchanged state, so stopping while already idle notifies no one.
        setState(IDLE_STATE);
    }

    /**
     * Stops and forgets the last recording; its file stays on disk.
     */
    public void reset() {
        stop();
        file = null;
        length = 0;
    }

    /**
     * Stops and deletes the last recording's file.
     */
    public void delete() {
        stop();
        if (file != null) {
            file.delete();
        }
        file = null;
        length = 0;
    }

    /**
     * Plays file. The position (a share of the duration, see getPlaybackPosition) is kept only when
     * file is the one already playing; any other file starts from the beginning.
     */
    public void startPlayback(float position, File file) {
        // Checked before stop(), which clears playFile.
        boolean resume = file.equals(playFile);
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.prepare();
            if (resume) {
                // Example: position 0.5 of a 10000 ms file seeks to 5000 ms.
                player.seekTo((int) (position * player.getDuration()));
            }
            player.start();
        } catch (IOException | RuntimeException e) {
            // Missing or unreadable file (a voice answer not downloaded yet).
            setError(SDCARD_ACCESS_ERROR);
            // On failure playFile stays null and the state stays idle, as setError leaves it.
            return;
        }
        playFile = file;
        setState(PLAYING_STATE);
    }

    public boolean isPlaying(File file) {
        return state == PLAYING_STATE && file.equals(playFile);
    }

    /**
     * @return how far the current playback is, from 0 to 1; 0 when nothing plays
     */
    public float getPlaybackPosition() {
        // The duration check also avoids dividing by zero or by a negative duration for a file
        // whose length is unknown.
        if (state != PLAYING_STATE || player.getDuration() <= 0) {
            return 0f;
        }
        return (float) player.getCurrentPosition() / player.getDuration();
    }

    /**
     * @return seconds of the last recording, known once it has stopped
     */
    public int getLength() {
        return length;
    }

    public File getFile() {
        return file;
    }

    /**
     * Base directory of the voice files: the app's external files directory, or its cache
     * directory when no external storage is available.
     */
    public String getRootPath() {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /**
     * @return the loudest level since the previous call while recording, otherwise 0
     */
    public int getAmplitude() {
        return state == RECORDING_STATE ? RecorderService.getMaxAmplitude() : 0;
    }

    /**
     * Leaving the recording state fixes the length of the recording.
     */
    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        if (this.state == RECORDING_STATE) {
            // Example: started at 10000 ms and stopped at 13700 ms elapsed gives 3 seconds,
            // because the division truncates.
            length = (int) ((SystemClock.elapsedRealtime() - recordStartMs) / 1000);
        }
        this.state = state;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(state);
        }
    }

    /**
     * A failed recording keeps no length (so it is not sent); a failed playback stops.
     */
    public void setError(int error) {
        // Read before setState changes the state.
        boolean wasRecording = state == RECORDING_STATE;
        stopPlayback();
        setState(IDLE_STATE);
        if (wasRecording) {
            // Zeroed after setState, which has just computed a length from the recording time.
            length = 0;
        }
        if (onStateChangedListener != null) {
            onStateChangedListener.onError(error);
        }
    }

    private void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
        playFile = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The file played to its end: the player is released and the state goes back to idle.
        stopPlayback();
        setState(IDLE_STATE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setError(INTERNAL_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public interface OnStateChangedListener {
        void onStateChanged(int state);

        void onError(int error);
    }
}
