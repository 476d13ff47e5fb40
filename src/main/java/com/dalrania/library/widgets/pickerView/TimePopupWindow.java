/*
 * Builds a full-width bottom popup from one layout holding five NumberPicker columns, and hides
 * the columns its Type leaves out. Changing the year or the month re-limits the day column to that
 * month's length. Confirming closes the popup, builds one Calendar from all five pickers (shown or
 * hidden) and hands its Date to the listener. The constructor starts every picker at the current
 * time; setTime or the dated showAtLocation replaces it, and each updates the day range before the
 * day is set.
 */
package com.dalrania.library.widgets.pickerView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.dalrania.library.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom popup with one NumberPicker column per field of its Type; "确定" reports the picked
 * date and closes it. Fields the type does not show keep the values of the last time set.
 */
public class TimePopupWindow extends PopupWindow {

    /**
     * Picks the visible columns: ALL shows all five, YEAR_MONTH_DAY the date, HOURS_MINS hour and
     * minute, MONTH_DAY_HOUR_MIN all but year, and YEAR_MONTH year and month.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * The year picker's limits until setRange changes them.
     */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private OnTimeSelectListener listener;

    public TimePopupWindow(Context context, Type type) {
        // The content view is inflated with no parent; the popup fills the width, wraps its height
        // and is focusable, so it receives key events such as back.
        super(LayoutInflater.from(context).inflate(R.layout.time_popup_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets touches outside and the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        View root = getContentView();
        // Every column gets its range even when hidden, because confirm reads all five; the day
        // column starts at 1..31 and is narrowed once setTime calls updateDayRange.
        year = column(root, R.id.time_popup_window_year, R.id.time_popup_window_year_column,
                type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH, DEFAULT_START_YEAR, DEFAULT_END_YEAR);
        month = column(root, R.id.time_popup_window_month, R.id.time_popup_window_month_column,
                type != Type.HOURS_MINS, 1, 12);
        day = column(root, R.id.time_popup_window_day, R.id.time_popup_window_day_column,
                type != Type.HOURS_MINS && type != Type.YEAR_MONTH, 1, 31);
        hour = column(root, R.id.time_popup_window_hour, R.id.time_popup_window_hour_column,
                type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN, 0, 23);
        minute = column(root, R.id.time_popup_window_minute, R.id.time_popup_window_minute_column,
                type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN, 0, 59);
        // Shared by year and month, since February's length depends on the year (28 in 2023, 29 in
        // 2024) and every other month's length on the month.
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        root.findViewById(R.id.time_popup_window_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.time_popup_window_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, so a listener that shows it again
                // finds it dismissed.
                dismiss();
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // clear() zeroes every field, so seconds and milliseconds are always 0; the
                    // month picker is 1-based and Calendar months 0-based, so 3 becomes index 2
                    // (March). The day is set to 1 first so that getActualMaximum measures the
                    // chosen month: a day of 31 in February would otherwise roll leniently into
                    // March.
                    calendar.clear();
                    calendar.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
                    // A day past the month's end (a hidden column kept from an earlier date) becomes its last.
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    listener.onTimeSelect(calendar.getTime());
                }
            }
        });
        // Fills every picker, including the hidden ones, with the current date and time.
        setTime(new Date());
    }

    /**
     * Hides or shows the wrapping column view rather than the picker, and returns the picker
     * whether it is shown or not.
     */
    private static NumberPicker column(View root, int pickerId, int columnId, boolean shown, int min, int max) {
        root.findViewById(columnId).setVisibility(shown ? View.VISIBLE : View.GONE);
        NumberPicker picker = (NumberPicker) root.findViewById(pickerId);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // No soft keyboard: values are picked by scrolling only.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /** Limits the day column to the length of the picked month; a later day becomes its last. */
    private void updateDayRange() {
        // Day 1 keeps the lenient Calendar in the picked month; for 2023 and month 2 the maximum
        // is 28.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Narrowing the years can move the year value into the new range, which can change February's
     * length, so the day limit is recomputed.
     */
    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        updateDayRange();
    }

    /**
     * Year and month are set, then the day limit, then the day; in the other order, setting Jan 31
     * while the pickers showed February would cut the day to February's last day before the limit
     * grew back to 31.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    /** Shows the popup with the pickers set to date. */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        // The pickers are filled before the window appears, so the popup never shows the previous
        // values first.
        setTime(date);
        showAtLocation(parent, gravity, x, y);
    }

    /**
     * With a null listener, confirm only closes the popup.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
