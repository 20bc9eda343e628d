/*
 * Adds nothing to the wheel library's SinglePicker over String items and only forwards the
 * activity.
 */
package com.bravalin.insait.common.picker;

import android.app.Activity;

import com.bravalin.wheelpicker.picker.SinglePicker;

/**
 * The app's picker for one list of texts.
 */
public class MySinglePicker extends SinglePicker<String> {

    public MySinglePicker(Activity activity) {
        super(activity);
    }
}
