/*
 * Checks the SwitchView listener rule: setOn(true, false) changes the state without a callback,
 * while each click flips the state and reports the new value.
 */
package com.dalrania.library.widgets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SwitchViewTest {

    @Test
    public void tapTogglesAndReportsWhileSetOnDoesNotReport() {
        SwitchView view = new SwitchView(RuntimeEnvironment.getApplication());
        final List<Boolean> states = new ArrayList<>();
        view.setOnSwitchStateChangeListener(new SwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                states.add(isOn);
            }
        });

        // With these arguments the switch turns on and the listener stays silent, so states is
        // still empty.
        view.setOn(true, false);
        assertTrue(view.isOn());
        assertEquals(0, states.size());

        // Starting from on, two clicks go off and then on again, which gives the reported sequence
        // false, true.
        view.performClick();
        view.performClick();
        assertEquals(Arrays.asList(false, true), states);
        assertTrue(view.isOn());
    }
}
