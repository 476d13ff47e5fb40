/*
 * Checks the debug screen. Tapping the log switch and picking a host both write into the InitBean
 * that Hawk keeps under C.InitParam, and save removes the stored account and finishes the screen.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import com.dalrania.expert.Backend;
import com.dalrania.expert.Ui;
import com.dalrania.expert.pojo.model.InitBean;
import com.dalrania.expert.utils.C;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Debug: the log switch and the host are stored (App applies them at the next start, see AppTest); "save" logs out and exits. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void storesTheLogSwitchAndHostThenLogsOut() {
        backend.login();
        DebugActivity screen = Robolectric.buildActivity(DebugActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        // Each choice is written to Hawk at once, before save, as the reads that follow show.
        screen.logSwitch.performClick();
        Ui.tap(screen.hostLayout);
        Ui.click(root, "Test：http://test.api.example/");
        InitBean stored = Hawk.get(C.InitParam);
        assertTrue(stored.log);
        assertEquals("http://test.api.example/", stored.host);

        Ui.click(root, "save");
        // Removing the account under C.Account is the log-out that save performs.
        assertNull(Hawk.get(C.Account));
        assertTrue(screen.isFinishing());
    }
}
