/*
 * Adds nothing to the wheel library's DateTimePicker and passes the activity and both modes
 * straight to its constructor.
 */
package com.bravalin.insait.common.picker;

import android.app.Activity;

import com.bravalin.wheelpicker.picker.DateTimePicker;

/**
 * The app's date and time picker.
 */
public class MyDateTimePicker extends DateTimePicker {

    public MyDateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity, dateMode, timeMode);
    }
}
