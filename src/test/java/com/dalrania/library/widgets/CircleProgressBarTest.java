/*
 * Checks under Robolectric that the animator returned by setProgressWithAnimation comes back
 * unstarted and, once started and run to the end, reports each whole value from 0 to 60 in
 * ascending order and then calls onEnd exactly once.
 */
package com.dalrania.library.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.animation.ObjectAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CircleProgressBarTest {

    @Test
    public void animatorReportsEachWholeValueThenTheEnd() {
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication());
        bar.setMax(60);
        final List<Integer> values = new ArrayList<>();
        final int[] ends = {0};
        ObjectAnimator animator = bar.setProgressWithAnimation(60, 0, 60000, new CircleProgressBar.IUpdate() {
            @Override
            public void onUpdate(int value) {
                values.add(value);
            }

            @Override
            public void onEnd() {
                ends[0]++;
            }
        });
        // The caller starts it.
        assertFalse(animator.isStarted());
        animator.start();
        // Advances the main looper one second past the 60000 ms passed above, so the animation is
        // sure to finish and fire its end callback.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);

        assertEquals(1, ends[0]);
        // 61 values means both 0 and 60 are included and nothing is repeated; the loop then checks
        // that index i holds the value i.
        assertEquals(61, values.size());
        for (int i = 0; i <= 60; i++) {
            assertEquals(Integer.valueOf(i), values.get(i));
        }
    }
}
