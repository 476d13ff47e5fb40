package com.dalrania.expert.ui.widget.voice;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Estimates the seconds left to record from free storage and the file size limit, whichever runs
 * out first.
 */
class RecordTimeEstimator {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ENOUGH = 1;
    public static final int STATE_LIMITED = 2;

    /**
     * These blocks are kept free. hasSpace requires strictly more than this count.
     */
    private static final int RESERVED_BLOCKS = 32;
    private int bytesPerSecond;

    private File file;
    private long maxBytes;

    private long lastAvailableBlocks; // available blocks at last time
    private long blocksTimeMs;        // time when checking available blocks
    private long lastFileLength;      // file size at last time
    private long fileTimeMs;          // time when checking file length

    private int state = STATE_IDLE;

    public RecordTimeEstimator() {
    }

    /**
     * Set the parameters that are needed to calculate the remaining time.
     *
     * @param file The file which is used for recording.
     */
    public void setTarget(File file, long maxBytes) {
        this.file = file;
        this.maxBytes = maxBytes;
    }

    /**
     * Reset the status, especially for the time counters. This method should be
     * called before recording.
     */
    public void reset() {
        state = STATE_IDLE;
        blocksTimeMs = -1;
        fileTimeMs = -1;
    }

    /**
     * Calculate the remaining seconds.
     *
     * @return the estimated number of seconds that can still be recorded
     */
    public long getRemainingSeconds() {
        long now = System.currentTimeMillis();
        // check how much left of the SD card
        StatFs stat = new StatFs(
                Environment.getExternalStorageDirectory().getAbsolutePath());
        long availBlocks = stat.getAvailableBlocks() - RESERVED_BLOCKS;
        long blockSize = stat.getBlockSize();
        if (availBlocks < 0) availBlocks = 0;
        // The anchor time moves only when the free block count changes. Between changes the
        // estimate counts down by elapsed wall-clock seconds.
        if (blocksTimeMs == -1 || availBlocks != lastAvailableBlocks) {
            blocksTimeMs = now;
            lastAvailableBlocks = availBlocks;
        }
        // setBitrate must run first, because a zero bytesPerSecond throws ArithmeticException.
        // Example: 1000 blocks * 4096 bytes / 2048 B/s = 2000 s, and 5 s after the anchor this
        // gives 1995.
        long seconds = lastAvailableBlocks * blockSize / bytesPerSecond
                - (now - blocksTimeMs) / 1000;
        if (file == null) {
            state = STATE_LIMITED;
        } else {
            // check how much left for the recording file
            file = new File(file.getAbsolutePath());
            long fileLen = file.length();
            if (fileTimeMs == -1 || fileLen != lastFileLength) {
                fileTimeMs = now;
                lastFileLength = fileLen;
            }
            // Example: (124928 - 20480) / 2048 = 51 s, then minus elapsed seconds, minus 1 more.
            long seconds2 = (maxBytes - lastFileLength) / bytesPerSecond
                    - (now - fileTimeMs) / 1000
                    - 1;
            state = (seconds < seconds2) ? STATE_LIMITED : STATE_ENOUGH;
            seconds = Math.min(seconds, seconds2);
        }
        return seconds;
    }

    /**
     * Get the current state.
     *
     * @return STATE_IDLE before the first estimate; STATE_LIMITED when no file is set
     * or the free disk space runs out before the file size limit; STATE_ENOUGH otherwise.
     */
    public int getState() {
        return state;
    }

    /**
     * Check if current disk is suitable for recording.
     *
     * @return boolean
     */
    public boolean hasSpace() {
        String storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        StatFs stat = new StatFs(storageDirectory);
        return stat.getAvailableBlocks() > RESERVED_BLOCKS;
    }

    /**
     * Set the bitrate of recording for calculating the remaining time.
     *
     * @param bitRate The bitrate of recording in bps
     */
    public void setBitrate(int bitRate) {
        // Example: 16384 bps gives 2048 bytes per second. Integer division drops any remainder.
        bytesPerSecond = bitRate / 8;
    }
}
