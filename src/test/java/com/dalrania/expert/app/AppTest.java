/*
 * Checks that App.onCreate reads the InitBean stored in Hawk under C.InitParam and applies its
 * host and log flag. It restores C.HOST afterwards, because that value is a static shared with
 * later tests.
 */
package com.dalrania.expert.app;

import com.dalrania.expert.pojo.model.InitBean;
import com.dalrania.expert.utils.C;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appliesTheStoredDebugSettingsAtCreation() {
        App app = (App) RuntimeEnvironment.getApplication();
        String builtInHost = C.HOST;
        try {
            InitBean bean = new InitBean();
            // An empty host must leave the built-in C.HOST untouched and keep debug off.
            bean.host = "";
            Hawk.put(C.InitParam, bean);
            app.onCreate();
            assertEquals(builtInHost, C.HOST);
            assertFalse(app.getAppDebug());

            bean.host = "http://127.0.0.1:8080/";
            bean.log = true;
            Hawk.put(C.InitParam, bean);
            app.onCreate();
            assertEquals("http://127.0.0.1:8080/", C.HOST);
            assertTrue(app.getAppDebug());
        } finally {
            // Restores the static host even when an assertion fails, so later tests keep the
            // built-in host.
            C.HOST = builtInHost;
        }
    }
}
