/*
 * Builds one label per whole number of an inclusive range and translates between numbers and wheel
 * positions by subtracting the range start. setRange must run before setSelectedItem, because the
 * offset it subtracts is stored there.
 */
package com.bravalin.insait.common.picker;

import android.app.Activity;

import com.bravalin.wheelpicker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a whole number from a range, each shown with a unit. The listener gets the index counted
 * from the start of the range and the shown text.
 */
public class NumberSinglePicker extends SinglePicker<String> {
    private int mStart;

    public NumberSinglePicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end, String unit) {
        mStart = start;
        List<String> labels = new ArrayList<>();
        // Both ends are included: setRange(5, 8, "kg") gives 5kg, 6kg, 7kg, 8kg. A null unit adds
        // nothing, and an end below the start gives an empty list.
        for (int i = start; i <= end; i++) {
            labels.add(i + (unit == null ? "" : unit));
        }
        setItems(labels);
    }

    public void setSelectedItem(int number) {
        // With start 5, setSelectedItem(7) selects position 2.
        setSelectedIndex(number - mStart);
    }

    public void setOnSinglePickListener(OnSinglePickListener listener) {
        setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The index is the wheel position, not the number, so with start 5 a picked index
                // 2 stands for 7.
                listener.onSinglePicked(index, item);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public interface OnSinglePickListener {
        void onSinglePicked(int index, String item);

        default void onCancel() {
        }
    }
}
