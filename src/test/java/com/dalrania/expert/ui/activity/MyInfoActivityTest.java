/*
 * Tests MyInfoActivity for expert 1: the review status text taken from the server row, and a
 * head-photo change. The change uploads the picked image, stores its object key on the server and
 * keeps the full file URL in the Account held by Hawk. The picker is answered through the Intent
 * the head row started for a result, with a select_result list.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.Ui;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.utils.C;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的资料: the head photo and the review status. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheReviewStatusAndUploadsANewHeadPhoto() throws Exception {
        backend.login();
        // examineStatus 1 is the under-review state, shown as 正在审核中….
        backend.server.expert(1).addProperty("examineStatus", 1);
        MyInfoActivity screen = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView status = (TextView) screen.findViewById(R.id.my_info_auth_status);
        Backend.await(() -> "正在审核中…".equals(status.getText().toString()));

        screen.findViewById(R.id.my_info_head_layout).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", Ui.photo("head.jpg")));

        Backend.await(() -> Ui.shows(screen.getWindow().getDecorView(), "头像修改成功"));
        String key = backend.server.expert(1).get("headImgUrl").getAsString();
        assertTrue(key.startsWith("expert/img/head/"));
        // The server row holds only the key under expert/img/head/, while the local account holds
        // the URL that fileUrl builds from that key.
        assertEquals(backend.server.fileUrl(key), ((AccountBean) Hawk.get(C.Account)).headImgUrl);
    }
}
