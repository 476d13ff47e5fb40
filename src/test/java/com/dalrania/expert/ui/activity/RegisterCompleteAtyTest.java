/*
 * Opens RegisterCompleteAty as registration does, with PHONE, expertID 1 and a validateCode the
 * server issued through sendSms, so a direct login can succeed. The register button logs in, opens
 * MainActivity and stores the account in Hawk; the go button opens the certificate screen with
 * expertID and phone and finishes. The last test makes the direct login hit an unreachable host
 * and expects an already open LoginActivity to finish the login.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.utils.C;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalrania.expert.ui.activity.LoginActivityTest.PHONE;
import static com.dalrania.expert.ui.activity.LoginActivityTest.click;
import static com.dalrania.expert.ui.activity.LoginActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Registration done: logging in at once with the code the registration returned, going on to the
 * certificate screen, and the login screen taking over (RegisterCompleteEvent) when the direct login fails.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterCompleteAtyTest {

    @Rule
    public final Backend backend = new Backend();

    /** The screen as registration opens it, for the seed's expert with a code the server accepts. */
    private RegisterCompleteAty registered() {
        // sendSms returns the code as text, parsed here to the int the validateCode extra carries;
        // a non-numeric code would throw NumberFormatException.
        int code = Integer.parseInt(backend.server.sendSms(PHONE));
        return Robolectric.buildActivity(RegisterCompleteAty.class, new Intent()
                .putExtra("phone", PHONE).putExtra("expertID", 1).putExtra("validateCode", code)).setup().get();
    }

    @Test
    public void loginAtOnceOrGoToCertificate() {
        RegisterCompleteAty done = registered();
        click(done, R.id.register_btn);
        assertEquals(MainActivity.class.getName(), started(done).getComponent().getClassName());
        assertEquals(1, Hawk.<AccountBean>get(C.Account).expertID);

        // A fresh screen for the go button, so it is not tried on the one that just logged in.
        done = registered();
        click(done, R.id.go);
        Intent certificate = started(done);
        assertEquals(MyAuthenticationCertificateActivity.class.getName(), certificate.getComponent().getClassName());
        assertEquals(1, certificate.getIntExtra("expertID", 0));
        assertEquals(PHONE, certificate.getStringExtra("phone"));
        assertTrue(done.isFinishing());
    }

    @Test
    public void loginScreenLogsInWhenTheDirectLoginFails() {
        // Built first so it is open when the failed direct login hands over; MainActivity is later
        // found started from it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterCompleteAty done = registered();
        String host = C.HOST;
        C.HOST = "http://127.0.0.1:1/"; // nothing listens there: the direct login gets a network error
        done.findViewById(R.id.register_btn).performClick();
        // Restored right after the click, so only the direct login sees the bad host and the login
        // screen's own login reaches the server.
        C.HOST = host;

        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertTrue(done.isFinishing());
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.phone_input)).getText().toString());
        assertEquals(1, Hawk.<AccountBean>get(C.Account).expertID);
    }
}
