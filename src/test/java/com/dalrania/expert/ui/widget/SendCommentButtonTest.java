/*
 * Checks that SendCommentButton keeps a plain click listener set earlier and still calls its send
 * listener on the same click, with the plain listener first.
 */
package com.dalrania.expert.ui.widget;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SendCommentButtonTest {

    /** ButterKnife sets a click listener before the screen sets the send listener. */
    @Test
    public void sendListenerFiresAfterAnEarlierClickListener() {
        final List<String> events = new ArrayList<>();
        SendCommentButton button = new SendCommentButton(RuntimeEnvironment.getApplication(), null);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add("click");
            }
        });
        button.setOnSendClickListener(new SendCommentButton.OnSendClickListener() {
            @Override
            public void onSendClickListener(View v) {
                events.add("send");
            }
        });

        // A single performClick must produce both events in this order. If setting the send
        // listener replaced the earlier listener, only send would be recorded.
        button.performClick();

        assertEquals(Arrays.asList("click", "send"), events);
    }
}
