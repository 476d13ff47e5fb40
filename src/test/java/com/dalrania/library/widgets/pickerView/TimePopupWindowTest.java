/*
 * Checks TimePopupWindow in YEAR_MONTH mode, opened on 31 March 2010 at 10:20. When confirm is
 * clicked, it must report a date made from its year and month columns plus the hidden day and time
 * of the opening date, with the day clamped to the new month, and then close.
 */
package com.dalrania.library.widgets.pickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;
import android.widget.NumberPicker;

import com.dalrania.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class TimePopupWindowTest {

    @Test
    public void confirmReportsPickedDateAndCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TimePopupWindow popup = new TimePopupWindow(activity, TimePopupWindow.Type.YEAR_MONTH);
        final Date[] picked = new Date[1];
        popup.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                picked[0] = date;
            }
        });
        // The range 1949 to 2016 holds both the opening year 2010 and the picked year 2012;
        // NumberPicker.setValue clamps any value outside its bounds.
        popup.setRange(1949, 2016);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0,
                new GregorianCalendar(2010, Calendar.MARCH, 31, 10, 20).getTime());

        // The user turns the visible columns to February 2012; the hidden day 31 becomes the 29th.
        ((NumberPicker) popup.getContentView().findViewById(R.id.time_popup_window_year)).setValue(2012);
        ((NumberPicker) popup.getContentView().findViewById(R.id.time_popup_window_month)).setValue(2);
        popup.getContentView().findViewById(R.id.time_popup_window_confirm).performClick();

        // 2012 is a leap year, so day 31 clamps to 29 rather than 28; hour 10 and minute 20 are
        // kept from the opening date.
        assertEquals(new GregorianCalendar(2012, Calendar.FEBRUARY, 29, 10, 20).getTime(), picked[0]);
        // Confirm dismisses the popup after reporting.
        assertFalse(popup.isShowing());
    }
}
