/*
 * Drives the SMS-code login screen. The package-visible static helpers type into fields, click and
 * then idle the main looper, and pop the next started activity once one is recorded. requestCode
 * opens a fresh screen and asks for a code. The server's smsCodes map holds the code that was
 * sent, and the elsewhere and frozen flags on expert 1 change the server's answers. The tests
 * check the account stored in Hawk, the error toast, the frozen dialog's guide and call, and the
 * forgotten-account tips.
 */
package com.dalrania.expert.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.Ui;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.utils.C;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with an SMS code, the server's refusals (wrong code, frozen account) and the forgotten-account
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Eleven digits; with one digit fewer the code button stays disabled.
     */
    static final String PHONE = "13800138000";

    @Rule
    public final Backend backend = new Backend();

    /** Clicks a view, then lets the main looper run (the buttons are debounced). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the posted work, including the debounced click handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent started(Activity activity) {
        // The await uses peek so that nothing is consumed while polling; only the final get pops
        // the intent.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** True when a visible TextView on the screen (e.g. a Snackbar's) shows the text. */
    static boolean shows(View view, String text) {
        // Passing true limits the search to visible text.
        return Ui.find(view, text, true) != null;
    }

    /** Opens the login screen, types the phone and requests a code; returns the screen. */
    static LoginActivity requestCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_input, phone);
        click(login, R.id.code_btn);
        return login;
    }

    @Test
    public void smsCodeLogsInAndStoresTheAccount() {
        // The flag is set here so the end of the test can check that a successful login clears it.
        backend.server.expert(1).addProperty("elsewhere", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_input, "1380013800");
        assertFalse(login.codeBtn.isEnabled());
        type(login, R.id.phone_input, PHONE);
        // The uptime is recorded so the length of the countdown can be measured.
        long asked = SystemClock.uptimeMillis();
        click(login, R.id.code_btn);
        Backend.await(() -> login.animator != null);
        // Robolectric runs a started animator to its end: the countdown took 60 s and ended at "0s".
        assertTrue(SystemClock.uptimeMillis() - asked >= 60000);
        assertEquals("0s", login.codeText.getText().toString());

        // A code missing its first character keeps the login button disabled, so length is checked
        // before any request is sent.
        type(login, R.id.code_input, backend.server.smsCodes.get(PHONE).substring(1));
        assertFalse(login.loginButton.isEnabled());
        type(login, R.id.code_input, backend.server.smsCodes.get(PHONE));
        click(login, R.id.login_btn);

        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        AccountBean account = Hawk.get(C.Account);
        assertEquals(1, account.expertID);
        assertEquals("北京", account.city);
        assertEquals(PHONE, Hawk.get(C.HasInputAccount));
        assertFalse(backend.server.expert(1).get("elsewhere").getAsBoolean());
    }

    @Test
    public void wrongCodeShowsTheServerMessage() {
        LoginActivity login = requestCode(PHONE);
        type(login, R.id.code_input, "000000");
        click(login, R.id.login_btn);
        // The server's message arrives as a toast, the screen stays open and no account is stored.
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(Hawk.get(C.Account));
    }

    @Test
    public void frozenAccountGetsTheFrozenDialogWithGuideAndCall() {
        JsonObject expert = backend.server.expert(1);
        expert.addProperty("frozen", true);
        LoginActivity login = requestCode(PHONE);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        // For a frozen account, the code request brings up the dialog and no code is generated.
        assertFalse(backend.server.smsCodes.containsKey(PHONE));
        Dialog frozen = ShadowDialog.getLatestDialog();
        // The negative button opens the web guide.
        frozen.findViewById(R.id.material_dialog_negative).performClick();
        assertEquals(CommonWebViewActivity.class.getName(), started(login).getComponent().getClassName());

        // With CALL_PHONE granted before the second tap, the call is placed without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(login, R.id.code_btn);
        // Waiting for a different dialog ensures the second tap's dialog is the one clicked.
        Backend.await(() -> ShadowDialog.getLatestDialog() != frozen);
        ShadowDialog.getLatestDialog().findViewById(R.id.material_dialog_positive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        // Idling a second of main-looper time lets the delayed call intent be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent call = started(login);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + login.getString(R.string.tip_phone), call.getDataString());
    }

    @Test
    public void forgottenAccountOpensTipsThatDialSupport() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_txt);
        // The tips screen is built from the intent that the login screen started.
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, started(login)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(tips, R.id.dialLayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        assertEquals("tel:" + tips.getString(R.string.tip_phone), started(tips).getDataString());
    }
}
