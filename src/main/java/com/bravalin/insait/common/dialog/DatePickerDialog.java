package com.bravalin.insait.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.bravalin.insaitjoyball.databinding.ViewDatePickerBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom sheet with a date picker; "done" hands the picked day to the listener.
 */
public class DatePickerDialog extends BaseBottomDialog {
    private final ViewDatePickerBinding mBinding;

    public DatePickerDialog(Context context, OnDatePickListener listener) {
        mBinding = ViewDatePickerBinding.inflate(LayoutInflater.from(context));
        mBinding.btnCancel.setOnClickListener(v -> dismiss());
        mBinding.btnDone.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(mBinding.datePicker.getYear(), mBinding.datePicker.getMonth(), mBinding.datePicker.getDayOfMonth());
            dismiss();
            if (listener != null) {
                listener.onDatePicked(calendar.getTime());
            }
        });
        init(context, mBinding.getRoot());
    }

    public void setMinDate(long minDate) {
        mBinding.datePicker.setMinDate(minDate);
    }

    public interface OnDatePickListener {
        void onDatePicked(Date date);
    }
}
