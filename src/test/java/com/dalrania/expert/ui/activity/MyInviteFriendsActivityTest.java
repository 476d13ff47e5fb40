/*
 * Checks that MyInviteFriendsActivity shows the invite code held on expert 1's server row.
 */
package com.dalrania.expert.ui.activity;

import android.widget.TextView;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 邀请好友: the expert's invite code from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyInviteFriendsActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheExpertsInviteCode() {
        backend.login();
        // The code is set after login but before the screen opens, so the text can only match if
        // the screen's own load fetches it.
        backend.server.expert(1).addProperty("inviteCode", "654321");
        MyInviteFriendsActivity screen = Robolectric.buildActivity(MyInviteFriendsActivity.class).setup().get();

        TextView code = (TextView) screen.findViewById(R.id.my_invite_code);
        Backend.await(() -> "654321".equals(code.getText().toString()));
    }
}
