package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.dalrania.backend.BackendServer;
import com.dalrania.expert.app.App;
import com.dalrania.expert.pojo.model.InitBean;
import com.dalrania.expert.utils.C;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register step 2, the head photo: the picked photo is re-saved and uploaded to the backend's file
 * store, and the object key is kept for the registration.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterSecondAtyTest {

    @Test
    public void pickedHeadPhotoIsUploadedToTheBackend() throws Exception {
        BackendServer backend = new BackendServer(0);
        backend.start();
        String builtInHost = C.HOST;
        try {
            InitBean setting = new InitBean();
            setting.host = backend.url();
            Hawk.put(C.InitParam, setting);
            RuntimeEnvironment.getApplication().onCreate();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

            File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "head.jpg");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }

            Intent extras = new Intent().putExtra("phone", "13800138000").putExtra("invitationCode", "123456");
            RegisterSecondAty activity = Robolectric.buildActivity(RegisterSecondAty.class, extras).setup().get();
            activity.AddImg();
            ArrayList<String> picked = new ArrayList<>();
            picked.add(photo.getPath());
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

            long deadline = System.currentTimeMillis() + 10000;
            while (activity.uploadStatus != RegisterSecondAty.STATUS.Success && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(RegisterSecondAty.STATUS.Success, activity.uploadStatus);
            assertTrue(activity.headImageUrl.startsWith("expert/img/head/"));
            HttpURLConnection stored = (HttpURLConnection) new URL(
                    backend.url() + "oss/" + App.bucketName + "/" + activity.headImageUrl).openConnection();
            assertEquals(200, stored.getResponseCode());
            assertNotNull(BitmapFactory.decodeStream(stored.getInputStream()));
        } finally {
            C.HOST = builtInHost;
            backend.stop();
        }
    }
}
