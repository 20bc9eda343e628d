package com.bravalin.insait.common.picker;

import android.content.Context;
import android.view.LayoutInflater;

import com.bravalin.insait.common.dialog.BaseBottomDialog;
import com.bravalin.insaitjoyball.databinding.ViewCommonBottomSheetBinding;

/**
 * Bottom sheet with two choices and cancel. The listener gets position 0 or 1 and the choice's text.
 */
public class CommonBottomSheet extends BaseBottomDialog {
    private CommonBottomSheetListener mListener;

    public CommonBottomSheet(Context context, String first, String second) {
        ViewCommonBottomSheetBinding binding = ViewCommonBottomSheetBinding.inflate(LayoutInflater.from(context));
        binding.btnSheetFirst.setText(first);
        binding.btnSheetSecond.setText(second);
        binding.btnSheetFirst.setOnClickListener(v -> onPick(0, first));
        binding.btnSheetSecond.setOnClickListener(v -> onPick(1, second));
        binding.selectCancel.setOnClickListener(v -> dismiss());
        init(context, binding.getRoot());
    }

    private void onPick(int position, String title) {
        dismiss();
        if (mListener != null) {
            mListener.onSelect(position, title);
        }
    }

    public void setCommonBottomSheetListener(CommonBottomSheetListener listener) {
        mListener = listener;
    }

    public interface CommonBottomSheetListener {
        void onSelect(int position, String title);
    }
}
