package com.bravalin.insait.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.databinding.DialogInputBinding;

/**
 * Name editing dialog. The buttons only report to the listener; the listener closes the dialog.
 */
public class EditDialog extends AlertDialog {
    private final EditDialogListener mListener;
    private DialogInputBinding mBinding;
    private String mCurrentName;
    private int mMaxLength;
    private int mTitleRes;

    public EditDialog(Context context, EditDialogListener listener) {
        super(context, R.style.MyDialog);
        mListener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogInputBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        if (mTitleRes != 0) {
            mBinding.tvDialogTitle.setText(mTitleRes);
        }
        if (mMaxLength > 0) {
            mBinding.editDialogInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
        if (mCurrentName != null) {
            mBinding.editDialogInput.setText(mCurrentName);
            mBinding.editDialogInput.setSelection(mBinding.editDialogInput.length());
        }
        mBinding.btnDialogConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirmClick(String.valueOf(mBinding.editDialogInput.getText()).trim());
            }
        });
        mBinding.btnDialogCancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
    }

    public void setCurrentName(String name) {
        mCurrentName = name;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public void setTitle(int resId) {
        mTitleRes = resId;
        if (mBinding != null) {
            mBinding.tvDialogTitle.setText(resId);
        }
    }

    public interface EditDialogListener {
        void onConfirmClick(String value);

        void onCancelClick();
    }
}
