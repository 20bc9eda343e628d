/*
 * Builds its wheels when shown and keeps the month and day ranges consistent with the chosen year
 * and month. A change of year recomputes the months, which in turn recompute the days. The range
 * setters and setSelectedItem only store values, so they take effect only when called before the
 * wheels are built. On confirm, the month, day, hour and minute are padded to two digits, and hour
 * and minute are reported as 00 when there are no time wheels.
 */
package com.bravalin.wheelpicker.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels kept inside a date range, plus hour and minute wheels unless the
 * time mode is NONE. Months run from 1 to 12.
 */
public class DateTimePicker extends WheelPicker {
    /**
     * Time mode that leaves out the hour and minute wheels.
     */
    public static final int NONE = -1;

    private final int timeMode;
    /**
     * Year, month and day of the earliest selectable date. The default is 1 January 1900.
     */
    private final int[] start = {1900, 1, 1};
    private final int[] end;
    private final int[] selected;
    private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private OnDateTimePickListener onDateTimePickListener;

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.timeMode = timeMode;
        Calendar now = Calendar.getInstance();
        // By default the range ends on 31 December of the current year.
        end = new int[]{now.get(Calendar.YEAR), 12, 31};
        // Holds year, month, day, hour and minute. Calendar months start at zero, hence the plus
        // one.
        selected = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), 0, 0};
    }

    public void setDateRangeStart(int year, int month, int day) {
        start[0] = year;
        start[1] = month;
        start[2] = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        end[0] = year;
        end[1] = month;
        end[2] = day;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
        selected[3] = hour;
        selected[4] = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        yearWheel = addWheel(row);
        monthWheel = addWheel(row);
        dayWheel = addWheel(row);
        setRange(yearWheel, start[0], end[0], selected[0]);
        // The listeners make each change cascade: year to months, then months to days.
        yearWheel.setOnValueChangedListener((w, o, n) -> updateMonths());
        monthWheel.setOnValueChangedListener((w, o, n) -> updateDays());
        // Fills the month and day wheels for the initial year. It must run after the year wheel's
        // value is set.
        updateMonths();
        if (timeMode != NONE) {
            hourWheel = addWheel(row);
            minuteWheel = addWheel(row);
            setRange(hourWheel, 0, 23, selected[3]);
            setRange(minuteWheel, 0, 59, selected[4]);
        }
        return row;
    }

    /**
     * A max value of zero marks the month wheel as not yet filled, so the stored selection is used
     * instead of the wheel's value. Example: with a range starting in March 2010 and the year
     * wheel on 2010, months run from 3 to 12, and a stored month of 1 is clamped up to 3.
     */
    private void updateMonths() {
        int year = yearWheel.getValue();
        int month = monthWheel.getMaxValue() == 0 ? selected[1] : monthWheel.getValue();
        setRange(monthWheel, year == start[0] ? start[1] : 1, year == end[0] ? end[1] : 12, month);
        updateDays();
    }

    /**
     * Finds the length of the chosen month, then narrows the range when the year and month sit on
     * a boundary of the date range. Example: February 2024 has 29 days; if the range ends on 15
     * February 2024, the day wheel runs from 1 to 15.
     */
    private void updateDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        int day = dayWheel.getMaxValue() == 0 ? selected[2] : dayWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the year, the month and day 1 decide the
        // month length.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = year == start[0] && month == start[1] ? start[2] : 1;
        // Taking the minimum with last keeps an end day of 31 inside a 30-day month.
        int max = year == end[0] && month == end[1] ? Math.min(end[2], last) : last;
        setRange(dayWheel, min, max, day);
    }

    /**
     * Resetting the minimum to zero before setting the maximum keeps the minimum from sitting
     * above the maximum during the change. Example: a wheel at 3..12 narrowed to 1..5 goes 0..12,
     * then 0..5, then 1..5. If min exceeds max, the range collapses to the single value max, and
     * the value is then clamped into the final range.
     */
    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(Math.min(min, max));
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(value, max)));
    }

    @Override
    protected void onSubmit() {
        // Only listeners of the year-month-day-time subtype are called. A listener that implements
        // only the base interface receives nothing.
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(
                    String.valueOf(yearWheel.getValue()), twoDigits(monthWheel), twoDigits(dayWheel),
                    hourWheel == null ? "00" : twoDigits(hourWheel), minuteWheel == null ? "00" : twoDigits(minuteWheel));
        }
    }

    private static String twoDigits(NumberPicker wheel) {
        return String.format(Locale.US, "%02d", wheel.getValue());
    }

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
