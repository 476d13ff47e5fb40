/*
 * Records through Recorder with a state listener and checks the whole cycle. startRecording
 * reports RECORDING_STATE and marks RecorderService as recording; the service it starts sends a
 * broadcast saying recording is on; stop reports IDLE_STATE, clears the flag and keeps the file
 * and its length. Robolectric only queues started services, so the test runs the service from the
 * queued intent itself. It also advances the system clock to give the recording a length.
 */
package com.dalrania.expert.ui.widget.voice;

import android.app.Application;
import android.content.Intent;
import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    @Test
    public void recordingReportsStatesAndKeepsFileAndLength() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> states = new ArrayList<>();
        Recorder recorder = new Recorder(app);
        recorder.setOnStateChangedListener(new Recorder.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }

            @Override
            public void onError(int error) {
                // Errors are stored negated so they can share one list with states; any error
                // would break the size check of 2 below.
                states.add(-error);
            }
        });

        // The path and the extension are joined under the recorder's root path, as the file check
        // at the end shows.
        recorder.startRecording(MediaRecorder.OutputFormat.AMR_WB, "qa/42/1700", ".amr", true, 124928);
        assertEquals(Recorder.RECORDING_STATE, (int) states.get(0));
        assertTrue(RecorderService.isRecording());

        // The service records and announces it with the broadcast SoundManager listens for.
        Intent command = shadowOf(app).getNextStartedService();
        // create and then startCommand run the service's start handling on the queued intent, with
        // flags 0 and start id 1.
        Robolectric.buildService(RecorderService.class, command).create().startCommand(0, 1);
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.lightinquiry.broadcast", broadcast.getAction());
        assertTrue(broadcast.getBooleanExtra("is_recording", false));

        // 3400 ms of recording gives a length of 3, so length counts whole seconds and drops the
        // remainder.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3400));
        recorder.stop();

        assertEquals(Recorder.IDLE_STATE, (int) states.get(1));
        assertEquals(2, states.size());
        assertFalse(RecorderService.isRecording());
        assertEquals(3, recorder.getLength());
        File file = recorder.getFile();
        assertEquals(new File(recorder.getRootPath(), "qa/42/1700.amr"), file);
        // The path's parent folders exist after recording, so the recorder creates them.
        assertTrue(file.getParentFile().isDirectory());
    }
}
