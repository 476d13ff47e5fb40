/*
 * Shows MyIncomeInputMoneyDialog over a bare activity, types an amount and confirms, and expects
 * the listener to receive the typed text unchanged as a String.
 */
package com.dalrania.expert.utils.Dialog;

import android.app.Activity;
import android.widget.EditText;

import com.dalrania.expert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyIncomeInputMoneyDialogTest {

    @Test
    public void confirmHandsTheTypedAmountToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyIncomeInputMoneyDialog dialog = new MyIncomeInputMoneyDialog.Builder(activity).create();
        // The dialog is shown before findViewById because its views exist only after it has been
        // created, and show creates it.
        dialog.show();
        List<String> values = new ArrayList<>();
        dialog.setOnClickEventListener(values::add);

        ((EditText) dialog.findViewById(R.id.my_income_money_input)).setText("300");
        dialog.findViewById(R.id.my_income_money_sure).performClick();
        // The listener must be called exactly once, with 300.
        assertEquals(singletonList("300"), values);
    }
}
