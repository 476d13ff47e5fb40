/*
 * Feeds accelerometer samples through Robolectric's ShadowSensorManager to a started ShakeListener
 * and counts its onShake calls. Small changes between samples must not count, one large jump must
 * count once, and stop must unregister the listener. The accelerometer is added to the shadow
 * manager before start so the listener has a sensor to register with.
 */
package com.dalrania.expert.ui.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShakeListenerTest {

    /**
     * The callback increments this field. It is a field because an anonymous listener cannot
     * assign a captured local.
     */
    private int shakes;

    @Test
    public void onlyAStrongChangeBetweenSamplesIsAShake() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowManager = shadowOf(sensorManager);
        Sensor accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();
        shadowManager.addSensor(accelerometer);
        ShakeListener listener = new ShakeListener(context);
        listener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                shakes++;
            }
        });
        listener.start();

        send(shadowManager, accelerometer, 1000, 0f, 0f, 9.8f);
        // Compared with the previous sample, the axes move by 0.5, 0 and -0.2, which must not
        // count as a shake.
        send(shadowManager, accelerometer, 1100, 0.5f, 0f, 9.6f);   // holding the phone
        assertEquals(0, shakes);
        // Compared with the previous sample, x jumps by 24.5 and y by -18, which must give exactly
        // one shake.
        send(shadowManager, accelerometer, 1200, 25f, -18f, 9.8f);  // a jerk
        assertEquals(1, shakes);

        listener.stop();
        assertFalse(shadowManager.hasListener(listener));
    }

    /**
     * Sensor timestamps are in nanoseconds, so milliseconds are multiplied by 1,000,000; the
     * samples are 100 ms apart.
     */
    private static void send(ShadowSensorManager manager, Sensor sensor, long timeMs, float x, float y, float z) {
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{x, y, z})
                .setTimestamp(timeMs * 1000000)
                .build());
    }
}
