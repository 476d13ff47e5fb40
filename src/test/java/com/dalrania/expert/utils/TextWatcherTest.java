/*
 * Checks that the project's TextWatcher passes the full current text of an EditText to onChange
 * after each edit.
 */
package com.dalrania.expert.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static java.util.Arrays.asList;

@RunWith(RobolectricTestRunner.class)
public class TextWatcherTest {

    @Test
    public void reportsTheWholeTextAfterEachChange() {
        List<String> texts = new ArrayList<>();
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onChange(String text) {
                texts.add(text);
            }
        });
        editText.setText("138");
        // The append is reported as 1380, the whole text, not just the added 0.
        editText.append("0");
        assertEquals(asList("138", "1380"), texts);
    }
}
