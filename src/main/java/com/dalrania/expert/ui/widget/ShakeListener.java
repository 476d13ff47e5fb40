/*
 * An accelerometer shake detector. start registers it at game rate, and each sample is compared
 * with the last kept one; OnShakeListener.onShake is called whenever the rate of change is high
 * enough. stop unregisters it. The last kept sample's values and time are the only state carried
 * between events.
 */
package com.dalrania.expert.ui.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects a shake of the phone from the accelerometer: two samples at least UPDATE_INTERVAL_MS
 * apart whose change of acceleration, divided by the time between them, reaches SPEED_THRESHOLD.
 */
public class ShakeListener implements SensorEventListener {

    /** Change of acceleration (m/s²) per millisecond, times 10000, that counts as a shake. */
    private static final int SPEED_THRESHOLD = 2500;
    /** Samples closer together than this are skipped. */
    private static final long UPDATE_INTERVAL_MS = 70;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private float lastX;
    private float lastY;
    private float lastZ;
    /** Time of the last compared sample; 0 until the first sample after start. */
    private long lastUpdateMs;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    /**
     * Does nothing on a device without an accelerometer.
     */
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // Resets the sentinel so the first sample after a restart is only stored, not compared
            // with one from an earlier run.
            lastUpdateMs = 0;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Sensor timestamps are in nanoseconds; dividing by 1,000,000 gives milliseconds.
        long nowMs = event.timestamp / 1000000;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (lastUpdateMs != 0) {
            long interval = nowMs - lastUpdateMs;
            if (interval < UPDATE_INTERVAL_MS) {
                // Returns before the stored sample is replaced, so the next comparison still spans
                // at least 70 ms from it.
                return;
            }
            float dx = x - lastX;
            float dy = y - lastY;
            float dz = z - lastZ;
            // A change of magnitude 20 over 80 ms gives 20 / 80 × 10000 = 2500, which just reaches
            // the threshold; every such sample calls onShake again.
            double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
            if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
        lastUpdateMs = nowMs;
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // The threshold works the same at any accuracy.
    }

    public interface OnShakeListener {
        void onShake();
    }
}
