/*
 * Checks the about screen: the versionName is set through the shadow package manager, then the
 * test reads the version text and follows the intro and protocol links.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;

import com.dalrania.expert.R;
import com.dalrania.expert.Ui;
import com.dalrania.expert.utils.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 关于我们: the version, the intro pages and the usage protocol. */
@RunWith(RobolectricTestRunner.class)
public class MyAboutUsActivityTest {

    @Test
    public void showsTheVersionAndOpensTheIntroAndTheProtocol() {
        // The value must be set before setup, because the screen reads the version when it is
        // created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.2.0";
        MyAboutUsActivity screen = Robolectric.buildActivity(MyAboutUsActivity.class).setup().get();
        assertTrue(Ui.shows(screen.getWindow().getDecorView(), "专家版：1.2.0"));

        screen.findViewById(R.id.intro).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.know).performClick();
        Intent protocol = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), protocol.getComponent().getClassName());
        // The extras are checked only through their toString, which must contain the C.UseStandard
        // value and the title, not through named keys.
        assertTrue(protocol.getExtras().toString().contains(C.UseStandard));
        assertTrue(protocol.getExtras().toString().contains("使用协议"));
    }
}
