package com.bravalin.insait.common.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.databinding.DialogPopupCouponBinding;

/**
 * Shows a coupon code: tapping the code copies it, the button goes to the shop, the cross closes.
 */
public class CouponDialog extends AlertDialog {
    private final String mCode;
    private final CouponListener mListener;

    public CouponDialog(Activity activity, String code, CouponListener listener) {
        super(activity, R.style.MyDialog);
        mCode = code;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPopupCouponBinding binding = DialogPopupCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.codeTv.setText(mCode);
        binding.codeTv.setOnClickListener(v -> mListener.onClickCopy());
        binding.btnGo.setOnClickListener(v -> {
            mListener.onClickGoto();
            dismiss();
        });
        binding.btnClose.setOnClickListener(v -> {
            mListener.onClickCancel();
            dismiss();
        });
    }

    public interface CouponListener {
        void onClickCopy();

        void onClickGoto();

        void onClickCancel();
    }
}
