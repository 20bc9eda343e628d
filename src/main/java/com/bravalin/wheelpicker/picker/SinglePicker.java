/*
 * Copies the items into its own list and, when shown, builds one wheel labelled by each item's
 * String.valueOf. On confirm it reads the wheel position back as an index into that list. The
 * selection setters only store an index, which is clamped into range when the wheel is built.
 */
package com.bravalin.wheelpicker.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One wheel of items, shown by their toString().
 */
public class SinglePicker<T> extends WheelPicker {
    protected final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private NumberPicker wheel;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity) {
        super(activity);
    }

    public void setItems(List<T> items) {
        // The list is copied, so later changes to the caller's list do not appear. Passing null
        // empties the picker.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setItems(T[] items) {
        setItems(items == null ? null : Arrays.asList(items));
    }

    /** Selects the first item equal to item; nothing changes when there is none. */
    public void setSelectedItem(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    /**
     * Not range-checked here. setWheelLabels clamps the index when the wheel is built.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        wheel = addWheel(row);
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(String.valueOf(item));
        }
        // An empty item list shows a single blank entry.
        setWheelLabels(wheel, labels, selectedIndex);
        return row;
    }

    @Override
    protected void onSubmit() {
        // Guards the blank entry shown for an empty list, which has no item to report.
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = wheel.getValue();
        if (onItemPickListener != null) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onCancel() {
        // Runs on the cancel button, the back key and outside touches, all of which WheelPicker
        // routes here.
        if (onItemPickListener != null) {
            onItemPickListener.onCancel();
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);

        default void onCancel() {
        }
    }
}
