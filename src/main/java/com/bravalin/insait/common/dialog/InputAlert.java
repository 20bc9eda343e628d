package com.bravalin.insait.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.databinding.DialogInputBinding;

/**
 * Text input alert: confirm hands the entered text to the listener and closes.
 */
public class InputAlert extends AlertDialog {
    private DialogInputBinding mBinding;
    private int mTitleRes;
    private boolean mFocusable = true;
    private int mInputType;
    private KeyListener mKeyListener;
    private InputListener mConfirmListener;

    public InputAlert(Context context) {
        super(context, R.style.MyDialog);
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
        if (mInputType != 0) {
            mBinding.editDialogInput.setInputType(mInputType);
        }
        if (mKeyListener != null) {
            mBinding.editDialogInput.setKeyListener(mKeyListener);
        }
        mBinding.editDialogInput.setFocusable(mFocusable);
        mBinding.editDialogInput.setFocusableInTouchMode(mFocusable);
        mBinding.btnDialogCancel.setOnClickListener(v -> dismiss());
        mBinding.btnDialogConfirm.setOnClickListener(v -> {
            if (mConfirmListener != null) {
                mConfirmListener.onConfirm(String.valueOf(mBinding.editDialogInput.getText()));
            }
            dismiss();
        });
    }

    @Override
    public void setTitle(int resId) {
        mTitleRes = resId;
    }

    public void setFocusable(boolean focusable) {
        mFocusable = focusable;
    }

    public void setInputType(int inputType) {
        mInputType = inputType;
    }

    public void setKeyListener(KeyListener listener) {
        mKeyListener = listener;
    }

    public void setConfirmListener(InputListener listener) {
        mConfirmListener = listener;
    }

    public interface InputListener {
        void onConfirm(String message);
    }
}
