/*
 * Drives the Alipay binding screen and the pay-password screens against the seeded expert 1. bind
 * writes the account, name and ID fields onto the expert before the screen opens, so open sees a
 * bound account. open waits until alipayInfo is filled from the query. fill types the three fields
 * and clicks the submit view, and the Shown helper reads texts and toasts and performs clicks.
 * Without a password, the binding screen leads straight to MySettingPaswdActivity; with one, it
 * goes through the SMS screen first.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.library.utils.StringEncrypt;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Alipay screen: binding the account, and the pay password it leads to (set, or reset by SMS code). */
@RunWith(RobolectricTestRunner.class)
public class MyAlipayInfoActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Returns the server's own object, so edits made by tests or by the server show in later
     * reads.
     */
    private JsonObject expert() {
        return backend.server.expert(1);
    }

    /**
     * Must run before open, because the screen reads these fields only in its query.
     */
    private void bind() {
        expert().addProperty("payAccount", "13800138000");
        expert().addProperty("payName", "张工");
        expert().addProperty("payIdentityCard", "110105199003071239");
    }

    /** The screen once its query is answered, and its toolbar action. */
    private MyAlipayInfoActivity open() {
        backend.login();
        MyAlipayInfoActivity alipay = Robolectric.buildActivity(MyAlipayInfoActivity.class).setup().get();
        // A non-null alipayInfo means the query's answer has arrived.
        Backend.await(() -> alipay.alipayInfo != null);
        return alipay;
    }

    private static void fill(Activity activity, String name, String idCard, String account) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_code)).setText(idCard);
        ((EditText) activity.findViewById(R.id.et_alipay_account)).setText(account);
        Shown.click(activity.findViewById(R.id.tv));
    }

    /** Types the six digits once, then again to confirm. */
    private static void typeTwice(MySettingPaswdActivity password, String first, String second) {
        password.passwordInput.setText(first);
        // After six digits, the title switches to the confirm prompt; typing the second set starts
        // the comparison.
        assertEquals("请再次输入确认", Shown.text(password, R.id.tv_title));
        password.passwordInput.setText(second);
    }

    @Test
    public void boundAlipayShowsMaskedAndReadOnly() {
        MyAlipayInfoActivity alipay = open();
        assertEquals("提交", Shown.text(alipay, R.id.tv));
        assertEquals("张工", Shown.text(alipay, R.id.et_name));

        fill(alipay, "张工", "110105199003071239", "13800138000");
        // After submit, the account keeps its first 3 and last 4 digits. The 18-digit ID keeps its
        // first and last characters with 16 stars between them.
        Backend.await(() -> Shown.text(alipay, R.id.et_alipay_account).equals("138****8000"));
        assertEquals("1****************9", Shown.text(alipay, R.id.et_code));
        // All three fields are locked and the action turns into setting the password.
        assertFalse(alipay.findViewById(R.id.et_name).isEnabled() || alipay.findViewById(R.id.et_code).isEnabled()
                || alipay.findViewById(R.id.et_alipay_account).isEnabled());
        assertEquals("设置密码", Shown.text(alipay, R.id.tv));
        assertEquals("13800138000", expert().get("payAccount").getAsString());
    }

    @Test
    public void nameIdCardAndAccountFormatsAreChecked() {
        MyAlipayInfoActivity alipay = open();
        fill(alipay, "zhang", "110105199003071239", "13800138000");
        assertTrue(Shown.text(alipay, "真实姓名格式不正确"));
        // This ID differs from the valid one only in its final digit, so the check is not just a
        // length check.
        fill(alipay, "张工", "110105199003071230", "13800138000");
        assertTrue(Shown.text(alipay, "身份证号码格式不正确"));
        fill(alipay, "张工", "110105199003071239", "alipay");
        assertTrue(Shown.text(alipay, "支付宝账号格式不正确"));
        // payAccount is still empty, so none of the rejected forms was saved.
        assertEquals("", expert().get("payAccount").getAsString());
    }

    @Test
    public void payPasswordIsSetTwiceTheSame() {
        bind();
        MyAlipayInfoActivity alipay = open();
        assertEquals("设置密码", Shown.text(alipay, R.id.tv));
        Shown.click(alipay.findViewById(R.id.tv));
        // The password screen is built from the intent recorded by startActivityForResult.
        MySettingPaswdActivity password = Robolectric.buildActivity(MySettingPaswdActivity.class,
                shadowOf(alipay).getNextStartedActivityForResult().intent).setup().get();

        typeTwice(password, "123456", "123456");
        Backend.await(password::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        assertTrue(Shown.toast("设置成功"));
        // The server stores the MD5 form computed by StringEncrypt, not the digits themselves.
        assertEquals(StringEncrypt.Encrypt("123456", "MD5"), expert().get("payPassword").getAsString());
    }

    @Test
    public void differentPasswordsStartOver() {
        bind();
        backend.login();
        MySettingPaswdActivity password = Robolectric.buildActivity(MySettingPaswdActivity.class,
                new Intent().putExtra("title", "设置密码")).setup().get();
        typeTwice(password, "123456", "654321");
        assertTrue(Shown.text(password, "两次密码输入不一致"));
        // A mismatch returns to the first prompt, clears the input and stores nothing.
        assertEquals("请输入提现密码", Shown.text(password, R.id.tv_title));
        assertEquals("", password.passwordInput.getText().toString());
        assertEquals("", expert().get("payPassword").getAsString());
    }

    @Test
    public void payPasswordIsResetWithTheSmsCode() {
        bind();
        expert().addProperty("payPassword", StringEncrypt.Encrypt("123456", "MD5"));
        // The tries count is set to 5 so the reset can be shown to bring it back to 0.
        expert().addProperty("payPasswordTries", 5);
        MyAlipayInfoActivity alipay = open();
        assertEquals("重置密码", Shown.text(alipay, R.id.tv));
        Shown.click(alipay.findViewById(R.id.tv));
        MySettingPsdMsgActivity sms = Robolectric.buildActivity(MySettingPsdMsgActivity.class,
                shadowOf(alipay).getNextStartedActivity()).setup().get();

        // The SMS screen starts a 30 s countdown when it opens. Robolectric runs it to the end, so
        // the text reads 0s and the code button shows again.
        Backend.await(() -> sms.progressAnimator != null && !sms.progressAnimator.isRunning());
        assertEquals(30000, sms.progressAnimator.getDuration());
        assertEquals("0s", Shown.text(sms, R.id.code_txt));
        assertEquals(View.VISIBLE, sms.findViewById(R.id.code_btn).getVisibility());
        ((EditText) sms.findViewById(R.id.et_code)).setText("000000");
        Shown.click(sms.findViewById(R.id.tv));
        assertTrue(Shown.text(sms, "验证码不正确"));

        ((EditText) sms.findViewById(R.id.et_code)).setText(backend.server.smsCodes.get("13800138000"));
        Shown.click(sms.findViewById(R.id.tv));
        // The accepted code leads to the password screen with the 重置密码 title.
        Intent next = shadowOf(sms).getNextStartedActivity();
        assertEquals("重置密码", next.getStringExtra("title"));
        MySettingPaswdActivity password = Robolectric.buildActivity(MySettingPaswdActivity.class, next).setup().get();
        typeTwice(password, "654321", "654321");
        Backend.await(password::isFinishing);
        assertEquals(StringEncrypt.Encrypt("654321", "MD5"), expert().get("payPassword").getAsString());
        assertEquals(0, expert().get("payPasswordTries").getAsInt());
    }
}
