/*
 * Tests the main screen with the Backend rule: its tab titles, the message badge drawn from a bus
 * event, and back pressed twice to exit. The other tests set the elsewhere or frozen flag on
 * expert 1, so that the server answers 300 or 301. start keeps the controller for the @After
 * teardown, so every test must call it. dialogOf waits until the global latest dialog belongs to
 * this screen, and freezeDialogOf also lets every 301 reply arrive first. The freeze tests then
 * follow the guide button, or the call button with and without the CALL_PHONE grant.
 */
package com.dalrania.expert.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.ViewTexts;
import com.dalrania.expert.event.BottomMessageBadgeEvent;
import com.dalrania.expert.utils.C;
import com.dalrania.library.utils.BusProvider;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: its three tabs, the message badge, double back to exit, and the dialogs a backend
 * answer of 300 (logged in elsewhere) or 301 (frozen) brings up.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Backend backend = new Backend();

    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Takes the screen off the event bus, which outlives a test. */
    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    /** The dialog last shown over that screen. */
    private static Dialog dialogOf(MainActivity main) {
        // ShadowDialog is global, so the test waits until the latest dialog sits over this screen.
        Backend.await(() -> ViewTexts.isOver(ShadowDialog.getLatestDialog(), main));
        return ShadowDialog.getLatestDialog();
    }

    /** The freeze dialog once every request of the start has had its 301 answer (each posts a FreezeEvent). */
    private static Dialog freezeDialogOf(MainActivity main) {
        dialogOf(main);
        // Several requests at start each get a 301. Settling lets all of them arrive, so the
        // dialog returned is the last one.
        Backend.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void threeTabsMessageBadgeAndDoubleBackExits() {
        backend.login();
        MainActivity main = start();

        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.main_bottom_tab_text)).getText().toString());
        }
        assertEquals(3, titles.size());
        // The order is checked as well as the count.
        assertEquals("[问答, 消息, 我的]", titles.toString());

        // The event carries 120, which the message tab draws capped as 99+.
        BusProvider.getInstance().post(new BottomMessageBadgeEvent(1, false, 120));
        assertEquals("[99+]", ViewTexts.drawn(main.findViewById(R.id.message)).toString());

        // The first back only shows the double_click_exit hint; the second one finishes the
        // screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        Backend.await(() -> ViewTexts.visible(main.getWindow().getDecorView()).contains(main.getString(R.string.double_click_exit)));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void code300ShowsTheConflictDialogThatLeadsToLogin() {
        backend.login();
        backend.server.expert(1).addProperty("elsewhere", true);
        MainActivity main = start();

        // A 300 answer makes the screen start itself again. Robolectric does not launch that
        // intent, so newIntent delivers it by hand.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        controller.newIntent(relaunch);

        Dialog dialog = dialogOf(main);
        assertTrue(ViewTexts.visible(dialog.getWindow().getDecorView()).contains("帐号在别处登录"));
        // The account is cleared before the user touches the dialog.
        assertNull(Hawk.get(C.Account));
        dialog.findViewById(com.dalrania.library.R.id.material_dialog_positive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void code301ShowsOneFreezeDialogWhoseGuideLeadsToLogin() {
        backend.login();
        backend.server.expert(1).addProperty("frozen", true);
        MainActivity main = start();

        Dialog dialog = freezeDialogOf(main);
        assertTrue(ViewTexts.visible(dialog.getWindow().getDecorView()).contains("很抱歉，你的账户因违规操作被冻结，请联系客服"));
        assertNull(Hawk.get(C.Account));

        // Only one freeze dialog is shown over the screen, even though several 301s arrived.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> ViewTexts.isOver(shown, main)).count());
        dialog.findViewById(com.dalrania.library.R.id.material_dialog_negative).performClick();
        // The guide opens first, then login, and both are popped in that order.
        assertEquals(CommonWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void freezeDialogCallsSupportAfterLeavingForLogin() {
        // The grant comes before start, so confirming the call dials directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        backend.login();
        backend.server.expert(1).addProperty("frozen", true);
        MainActivity main = start();

        freezeDialogOf(main).findViewById(com.dalrania.library.R.id.material_dialog_positive).performClick();
        Dialog call = dialogOf(main);
        assertTrue(ViewTexts.visible(call.getWindow().getDecorView()).contains("拨打：400-000-0000"));
        call.findViewById(com.dalrania.library.R.id.alert_dialog_positive).performClick();
        // Login starts first; the call follows after a second of main-looper time.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void withoutTheCallGrantTheFreezeDialogAsksForItBeforeLeaving() {
        backend.login();
        backend.server.expert(1).addProperty("frozen", true);
        MainActivity main = start();

        freezeDialogOf(main).findViewById(com.dalrania.library.R.id.material_dialog_positive).performClick();
        dialogOf(main).findViewById(com.dalrania.library.R.id.alert_dialog_positive).performClick();
        // Without the grant, confirming keeps the screen open and requests the permission instead;
        // Robolectric records that request as an intent with the REQUEST_PERMISSIONS action.
        assertFalse(main.isFinishing());
        int request = shadowOf(main).getLastRequestedPermission().requestCode;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Delivering a granted result with the recorded request code places the call and only then
        // starts login, the reverse order of the granted case.
        main.onRequestPermissionsResult(request, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
