/*
 * Walks register step 1 through Robolectric against the Backend rule's server. requestCode()
 * starts at the login screen's register button, builds RegisterActivity from the Intent that
 * button started, types PHONE and asks for a code, and both tests begin from that state. The happy
 * path reads back the code the server recorded under PHONE in smsCodes, so it always matches, then
 * checks the extras handed to RegisterSecondAty, the protocol link and the qqGroup copy. The other
 * path sends a wrong code, then a wrong invite code, and expects each server message as a toast
 * with nothing started.
 */
package com.dalrania.expert.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalrania.expert.ui.activity.LoginActivityTest.click;
import static com.dalrania.expert.ui.activity.LoginActivityTest.started;
import static com.dalrania.expert.ui.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register step 1: phone, SMS code and invite code, checked by the server, lead to step 2.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    static final String PHONE = "13900139000";

    @Rule
    public final Backend backend = new Backend();

    /** Opens the register screen from the login screen and asks for a code for the phone. */
    private RegisterActivity requestCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_btn);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(login)).setup().get();
        type(register, R.id.phone_input, PHONE);
        click(register, R.id.code_btn);
        // The code request is taken to be under way once progressAnimator is set; callers read
        // smsCodes only after this returns.
        Backend.await(() -> register.progressAnimator != null);
        return register;
    }

    @Test
    public void codeAndInviteCodeLeadToStepTwo() {
        RegisterActivity register = requestCode();
        type(register, R.id.code_input, backend.server.smsCodes.get(PHONE));
        type(register, R.id.invite_code_input, "888888");
        assertTrue(register.nextBtn.isEnabled());
        click(register, R.id.next_btn);

        Intent next = started(register);
        assertEquals(RegisterSecondAty.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phone"));
        assertEquals("888888", next.getStringExtra("invitationCode"));

        // The same screen still answers the protocol and qqGroup views after step two was started;
        // the clipboard must then hold exactly the qqGroup text.
        click(register, R.id.protocol);
        assertEquals(ProtocolActivity.class.getName(), started(register).getComponent().getClassName());
        click(register, R.id.qqGroup);
        ClipboardManager clipboard = (ClipboardManager) register.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(register.qqGroup.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeOrInviteCodeShowsTheServerMessage() {
        RegisterActivity register = requestCode();
        type(register, R.id.code_input, "000000");
        type(register, R.id.invite_code_input, "888888");
        click(register, R.id.next_btn);
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The right code this time, so only the invite code is wrong and the second message is
        // tested on its own.
        type(register, R.id.code_input, backend.server.smsCodes.get(PHONE));
        type(register, R.id.invite_code_input, "000000");
        click(register, R.id.next_btn);
        Backend.await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure may start another screen or close this one.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
    }
}
