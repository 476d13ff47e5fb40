/*
 * Robolectric tests that log in through the Backend rule and start SystemMessageDetailAty for
 * expert 1. They then check the screen's content and time and the server's message row. A second
 * case checks the server's not-found text when the row was removed first.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dalrania.expert.Screen.texts;
import static org.junit.Assert.assertEquals;

/** A system message's detail, from message/findMessageById of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageDetailAtyTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Logs in before the intent is built, so the screen starts with an account; setup() drives
     * create, start and resume.
     */
    private Activity open(int messageId) {
        backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageDetailAty.class)
                .putExtra("expertID", 1).putExtra("messageID", messageId);
        return Robolectric.buildActivity(SystemMessageDetailAty.class, intent).setup().get();
    }

    @Test
    public void showsTheMessageAndItsTimeAndMarksItRead() {
        Activity detail = open(2);
        Backend.await(() -> texts(detail.findViewById(R.id.appendContent)).contains("获得10积分"));
        // substring(3) drops the three characters that precede the time in the time view's text.
        assertEquals("2026-12-09 19:00:00", texts(detail.findViewById(R.id.time)).substring(3));
        // In the server's rows an isRead of 0 means read, since pushes added as unread carry 1;
        // this checks that opening marked the message read.
        assertEquals(0, backend.server.find("messages", "msgID", 2).get("isRead").getAsInt());
    }

    @Test
    public void aDeletedMessageShowsTheServersMessage() {
        // Removes the seeded row with id 2 before opening, so the lookup finds nothing and the
        // screen shows the server's reply text instead.
        backend.server.table("messages").remove(backend.server.find("messages", "msgID", 2));
        Activity gone = open(2);
        Backend.await(() -> texts(gone.getWindow().getDecorView()).contains("该消息不存在或已删除"));
    }
}
