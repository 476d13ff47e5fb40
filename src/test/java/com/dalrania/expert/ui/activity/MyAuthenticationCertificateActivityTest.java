/*
 * Exercises MyAuthenticationCertificateActivity. Photo slots are filled by answering the activity
 * the picker started with a result. Submitting uploads through App.ossService and writes the
 * object keys and examineStatus to expert 1's server row, and a reopened screen reads them back.
 * open waits until the account stored in Hawk carries the same examineStatus as the server row, so
 * assertions start after the screen has synced it. The failure test points the static
 * App.ossService at an unreachable port, then restores it with C.HOST before retrying.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.sdk.android.oss.OSSService;
import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.Ui;
import com.dalrania.expert.app.App;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.utils.C;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 认证资料: the ID card and credentials, uploaded and submitted for review. */
@RunWith(RobolectricTestRunner.class)
public class MyAuthenticationCertificateActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Returns the server's own row object. Properties added here before login are what the screen
     * loads, and reads after a submit see what it wrote.
     */
    JsonObject expert() {
        return backend.server.expert(1);
    }

    MyAuthenticationCertificateActivity open() {
        MyAuthenticationCertificateActivity screen = Robolectric.buildActivity(MyAuthenticationCertificateActivity.class,
                new Intent().putExtra("expertID", 1)).setup().get();
        Backend.await(() -> ((AccountBean) Hawk.get(C.Account)).examineStatusInt == expert().get("examineStatus").getAsInt());
        return screen;
    }

    /** Taps a photo slot and picks a photo for it; waits until its compressed copy is ready. */
    static void pick(MyAuthenticationCertificateActivity screen, View slot, String name) throws IOException {
        Ui.tap(slot);
        // Answers the Intent the slot started with RESULT_OK and a select_result list holding the
        // named photo, which is the form the screen expects back from its picker.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", Ui.photo(name)));
    }

    void submit(MyAuthenticationCertificateActivity screen) {
        // Idles the main looper first so work posted by the picks has run before the submit button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Ui.click(screen.getWindow().getDecorView(), "提交");
    }

    @Test
    public void uploadsTheCertificatesForReview() throws IOException {
        // Status 4 is set so the slots accept new photos, unlike the read-only case at the end of
        // this class.
        expert().addProperty("examineStatus", 4);
        backend.login();
        MyAuthenticationCertificateActivity screen = open();

        // Submitting with nothing picked must show the message asking for at least one ID card and
        // one credential.
        submit(screen);
        Backend.await(() -> Ui.shows(screen.getWindow().getDecorView(), "至少上传一张身份证和资格证"));

        pick(screen, screen.takeIdCardLayout, "id.jpg");
        pick(screen, screen.takeCredentialsItem, "one.jpg");
        pick(screen, screen.takeCredentialsItem, "two.jpg");
        Backend.await(() -> screen.idCardPath != null && screen.credentials1Path != null && screen.credentials2Path != null);
        // A long press on the second credential, confirmed with 是, hides it and drops its photo.
        // So only occupationCardOne is uploaded and occupationCardTow stays absent.
        screen.credentials2Item.performLongClick();
        Ui.click(Ui.dialog(), "是");
        assertEquals(View.GONE, screen.credentials2Item.getVisibility());
        submit(screen);

        Backend.await(() -> Ui.shows(screen.getWindow().getDecorView(), "上传成功"));
        assertTrue(expert().get("identityCard").getAsString().startsWith("expert/img/auth/"));
        assertTrue(expert().get("occupationCardOne").getAsString().startsWith("expert/img/auth/"));
        assertFalse(expert().has("occupationCardTow"));
        assertEquals(1, expert().get("examineStatus").getAsInt());

        MyAuthenticationCertificateActivity again = open();
        Backend.await(() -> again.idCardItem.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.credentials1Item.getVisibility());
        assertEquals("正在审核中…", again.tipText.getText().toString());
    }

    @Test
    public void aFailedUploadCanBeSubmittedAgain() throws IOException {
        expert().addProperty("examineStatus", 4);
        backend.login();
        MyAuthenticationCertificateActivity screen = open();
        pick(screen, screen.takeIdCardLayout, "id.jpg");
        pick(screen, screen.takeCredentialsItem, "one.jpg");
        Backend.await(() -> screen.idCardPath != null && screen.credentials1Path != null);

        // Nothing is expected to listen on port 1, so the upload fails and no key reaches the
        // expert row.
        App.ossService = new OSSService("http://127.0.0.1:1/");
        submit(screen);
        Backend.await(() -> Ui.shows(screen.getWindow().getDecorView(), "图片上传失败"));
        assertNull(expert().get("identityCard"));

        // Restoring the service lets the same screen resubmit with the photos it already holds,
        // without picking again.
        App.ossService = new OSSService(C.HOST);
        submit(screen);
        Backend.await(() -> expert().has("identityCard"));
    }

    @Test
    public void certifiedExpertsCertificatesAreReadOnly() {
        // With both keys already on the row and no status 4 set, the screen shows the stored
        // photos but disables editing and hides the add slot and the tip.
        expert().addProperty("identityCard", "expert/img/auth/id.jpg");
        expert().addProperty("occupationCardOne", "expert/img/auth/one.jpg");
        backend.login();
        MyAuthenticationCertificateActivity screen = open();

        Backend.await(() -> screen.idCardItem.getVisibility() == View.VISIBLE);
        assertFalse(screen.findViewById(R.id.tv).isEnabled());
        assertFalse(screen.idCardItem.isEnabled());
        assertEquals(View.GONE, screen.takeCredentialsItem.getVisibility());
        assertEquals(View.GONE, screen.tipText.getVisibility());
    }
}
