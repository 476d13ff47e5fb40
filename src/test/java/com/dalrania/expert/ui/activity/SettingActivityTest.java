/*
 * Drives the settings screen against the Backend rule's server with expert 1 logged in. versions()
 * sets the installed versionName in the shadow package manager and, through two system properties
 * cleared after each test, the latest version and its notes the update check sees; updateAnswers()
 * then runs the main looper one second ahead for the check's answer to show. The tests cover
 * do-not-disturb both ways, logging out, the update dialog and its ignore box, the NEW label and
 * badge, the up-to-date toast, feedback and the debug entry.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.Ui;
import com.dalrania.expert.ui.fragment.MyFragment;
import com.dalrania.expert.utils.C;
import com.orhanobut.hawk.Hawk;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置: do-not-disturb, log out, update check, feedback and the debug entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @After
    public void noUpdateServer() {
        System.clearProperty(UmengUpdateAgent.LATEST_VERSION);
        System.clearProperty(UmengUpdateAgent.LATEST_LOG);
    }

    /** The app's installed version, and the latest one its update server reports. */
    static void versions(String installed, String latest) {
        // Sets the versionName the PackageManager returns for the app's own package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = installed;
        System.setProperty(UmengUpdateAgent.LATEST_VERSION, latest);
        System.setProperty(UmengUpdateAgent.LATEST_LOG, "修复了一些问题");
    }

    @Test
    public void doNotDisturbIsLoadedAndSaved() {
        // Stored as on, so the switch turning on shows it was loaded; one tap must then write
        // false back to the server.
        backend.server.expert(1).addProperty("noDisturb", true);
        backend.login();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Backend.await(() -> screen.boardSwitch.isOn());

        Ui.tap(screen.boardSwitch);
        Backend.await(() -> !backend.server.expert(1).get("noDisturb").getAsBoolean());
    }

    @Test
    public void logOutClearsTheAccountAndClosesMain() {
        backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Ui.tap(screen.findViewById(R.id.exitLogin));
        // Logging out goes on only once the confirmation dialog is answered with 是.
        Ui.click(Ui.dialog(), "是");
        Backend.await(screen::isFinishing);
        // The account is gone from Hawk, the login screen is started and the MainActivity built
        // earlier is finished as well.
        assertNull(Hawk.get(C.Account));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Lets the update server's answer to a check come back (it takes a network round trip). */
    static void updateAnswers() {
        // idleFor moves the looper clock as well as running tasks, so anything posted with up to
        // one second's delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void newerVersionIsOfferedUntilIgnored() {
        // 1.2.0 installed against 1.3.0 reported, so the check made when MainActivity starts
        // offers the update.
        versions("1.2.0", "1.3.0");
        backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Page 2 is selected first so MyFragment has a view; myTab stays null if no MyFragment is
        // among the fragments.
        View myTab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) myTab = fragment.getView();
        }
        updateAnswers();
        assertTrue(Ui.shows(Ui.dialog(), "发现新版本：v1.3.0"));
        assertTrue(Ui.shows(Ui.dialog(), "修复了一些问题"));
        // Closing with 下次 and the ignore box unchecked keeps the newer version offered.
        Ui.click(Ui.dialog(), "下次");

        // The start's check has put the badge on the My tab's settings icon: it opens Settings with "NEW".
        Ui.tap(myTab.findViewById(R.id.badgeImageView));
        Intent again = shadowOf(main).getNextStartedActivity();
        assertTrue(again.getBooleanExtra(C.NewVersion, false));
        SettingActivity labelled = Robolectric.buildActivity(SettingActivity.class, again).setup().get();
        assertTrue(Ui.shows(labelled.getWindow().getDecorView(), "NEW"));

        Ui.tap(labelled.findViewById(R.id.update));
        updateAnswers();
        assertTrue(Ui.shows(Ui.dialog(), "发现新版本：v1.3.0"));
        ((CheckBox) Ui.dialog().findViewById(R.id.material_dialog_ignore)).setChecked(true);
        // With the ignore box checked, this version is no longer offered, so the next check shows
        // no dialog at all.
        Ui.click(Ui.dialog(), "下次");

        Ui.tap(labelled.findViewById(R.id.update));
        updateAnswers();
        assertNull(Ui.dialog());
    }

    @Test
    public void checkWithoutNewerVersionSaysUpToDate() {
        // Equal versions: no NEW label, and a check ends in a toast, not a dialog.
        versions("1.3.0", "1.3.0");
        backend.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(Ui.shows(screen.getWindow().getDecorView(), "NEW"));

        Ui.tap(screen.findViewById(R.id.update));
        updateAnswers();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.dialog());
    }

    @Test
    public void feedbackOpensWithTheWelcomeTextAndFiveTapsOpenDebug() {
        backend.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Ui.tap(screen.findViewById(R.id.feedback));
        // Only the start of the toast is compared with feedback_welcome_info; any text after it is
        // not checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.feedback_welcome_info)));

        // Exactly DEBUG_SHEET_CLICK_COUNT taps; the next started activity must then be
        // DebugActivity, with no other launch queued before it.
        for (int i = 0; i < SettingActivity.DEBUG_SHEET_CLICK_COUNT; i++) Ui.tap(screen.debugClick);
        assertEquals(DebugActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
