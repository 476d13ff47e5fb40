/*
 * Checks that PasswordInputView calls OnFillInListener with the current length after each text
 * change and keeps at most six characters.
 */
package com.dalrania.expert.ui.widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PasswordInputViewTest {

    @Test
    public void reportsLengthAfterEachChangeAndStopsAtSixDigits() {
        final List<Integer> lengths = new ArrayList<>();
        PasswordInputView view = new PasswordInputView(RuntimeEnvironment.getApplication(), null);
        view.setOnFillInListener(new PasswordInputView.OnFillInListener() {
            @Override
            public void fillIn(int length) {
                lengths.add(length);
            }
        });

        view.setText("12");
        view.append("3");
        // Seven digits are cut to the first six and reported as 6, so the listener sees 2, 3, 6:
        // one call per change and never more than six.
        view.setText("1234567");

        assertEquals(Arrays.asList(2, 3, 6), lengths);
        assertEquals("123456", view.getText().toString());
    }
}
