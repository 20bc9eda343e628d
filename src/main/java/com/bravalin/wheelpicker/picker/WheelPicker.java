/*
 * The dialog is created once in the constructor and then reused. Each call to show builds a fresh
 * view tree and calls makeCenterView, so subclasses rebuild their wheels every time the picker
 * opens. Confirm dismisses the dialog and then calls onSubmit. The cancel button, the back key and
 * outside touches all end in onCancel.
 */
package com.bravalin.wheelpicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom sheet with a title bar (cancel, title, confirm) above one or more wheels that a
 * subclass builds. The content is built when the picker is shown, so setters called before
 * show() apply.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private final Dialog dialog;
    private CharSequence titleText;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // The back key and outside touches cancel the dialog, which routes to onCancel. A plain
        // dismiss does not fire this listener, so the cancel button calls onCancel itself.
        dialog.setOnCancelListener(d -> onCancel());
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleText(int resId) {
        setTitleText(activity.getString(resId));
    }

    public void show() {
        // Returns early so a second show while the picker is open does not rebuild its content.
        if (isShowing()) {
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            // Called after dismiss because dismiss does not fire the cancel listener, so onCancel
            // runs once on this path.
            onCancel();
        });
        TextView title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(titleText);
        Button confirm = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            dismiss();
            // Runs after the dialog is closed; the wheel views kept by subclasses still hold their
            // values.
            onSubmit();
        });
        bar.addView(cancel);
        // Zero width with weight 1 lets the title fill the space between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        root.addView(makeCenterView());
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background, bottom gravity and full width make the dialog sit along
            // the bottom edge as a sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The row of wheels. */
    protected abstract View makeCenterView();

    /** Confirm was pressed: report the wheels' values. */
    protected abstract void onSubmit();

    /** The picker was closed without confirming. */
    protected void onCancel() {
    }

    /** A horizontal row for the wheels. */
    protected LinearLayout makeRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** Adds a wheel of equal width to the row. */
    protected NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(activity);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off, scrolling stops at the first and last values instead of cycling.
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Puts the labels on the wheel and selects one; an empty list shows one blank entry. */
    protected static void setWheelLabels(NumberPicker wheel, List<String> labels, int selected) {
        String[] values = labels.isEmpty() ? new String[]{""} : labels.toArray(new String[0]);
        // Displayed values are cleared first, so the old array never has to cover a new range
        // while min and max change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // Clamps selected into 0 to length minus one. Example: selected 7 with 3 labels picks
        // index 2, and a negative index picks 0.
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }
}
