/*
 * Shows a fixed charging notice that closes only through its confirm button. Back presses and
 * outside touches are disabled, and confirm calls the optional listener with which 0 before
 * dismissing.
 */
package com.bravalin.insait.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyball.R;

/**
 * @description 升级充电提示
 */
public class UpgradeChargingAlert extends AlertDialog {
    private Button mConfirmBtn;
    private DialogInterface.OnClickListener mConfirmListener;

    public UpgradeChargingAlert(Context context, DialogInterface.OnClickListener confirmListener) {
        super(context, R.style.MyDialog);
        this.mConfirmListener = confirmListener;

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set in onCreate, so mConfirmBtn exists only after the dialog is first
        // shown or created.
        setContentView(R.layout.dialog_upgrade_charging);

        mConfirmBtn = findViewById(R.id.btn_dialog_confirm);
        mConfirmBtn.setOnClickListener(v -> {
            onClickConfirm();
        });
    }

    private void onClickConfirm() {
        if (mConfirmListener != null) {
            // Runs before dismiss(), so the listener still sees the dialog showing.
            mConfirmListener.onClick(this, 0);
        }

        dismiss();
    }
}
