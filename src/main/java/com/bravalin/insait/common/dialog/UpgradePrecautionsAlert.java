/*
 * Shows upgrade precautions with an optional replacement second message and a logo that can be
 * hidden. Back presses and outside touches are ignored, and confirm calls the optional listener
 * with which 0, then dismisses. Setters only store fields, and onCreate applies them.
 */
package com.bravalin.insait.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyball.R;

public class UpgradePrecautionsAlert extends AlertDialog {
    protected String mMessage;
    protected boolean mShowIcon = true;
    private DialogInterface.OnClickListener mConfirmListener;

    public UpgradePrecautionsAlert(Context context, DialogInterface.OnClickListener confirmListener) {
        super(context, R.style.MyDialog);
        this.mConfirmListener = confirmListener;

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_upgrade_precautions);

        Button confirmBtn = findViewById(R.id.btn_dialog_confirm);
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickConfirm();
                }
            });
        }

        TextView messageTv = findViewById(R.id.tv_dialog_message2);
        if (messageTv != null) {
            // A null mMessage, meaning no setMessage call, leaves the layout's own text in place.
            if (mMessage != null) {
                messageTv.setText(mMessage);
            }
        }

        ImageView logoIv = findViewById(R.id.img_dialog_logo);
        if (logoIv != null) {
            // Hidden with GONE, so the logo frees its space rather than leaving a gap.
            logoIv.setVisibility(mShowIcon ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resolves the string at once through the dialog's context. Like showIcon, it only takes
     * effect if called before the dialog is first created, since onCreate reads the fields a
     * single time.
     */
    public void setMessage(int resId) {
        mMessage = getContext().getString(resId);
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void showIcon(boolean show) {
        mShowIcon = show;
    }

    private void onClickConfirm() {
        if (mConfirmListener != null) {
            mConfirmListener.onClick(this, 0);
        }

        dismiss();
    }
}
