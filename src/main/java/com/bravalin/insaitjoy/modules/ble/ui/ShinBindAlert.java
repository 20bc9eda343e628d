/*
 * A two-button dialog styled with R.style.MyDialog: confirm notifies the listener with the tapped
 * view and then closes, while cancel just closes.
 */
package com.bravalin.insaitjoy.modules.ble.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravalin.insaitjoyball.R;

public class ShinBindAlert extends AlertDialog implements View.OnClickListener{
    private Button mCancelBtn, mConfirmBtn;
    private Context mContext;
    private TextView mMessageTv;
    private ShinBindAlertListener mListener;

    public ShinBindAlert(Context context, ShinBindAlertListener listener) {
        super(context, R.style.MyDialog);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so the buttons are looked up and wired here
        // rather than in the constructor.
        setContentView(R.layout.dialog_shin_bind);

        mMessageTv = findViewById(R.id.tv_dialog_message);
        mCancelBtn = findViewById(R.id.btn_dialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = findViewById(R.id.btn_dialog_confirm);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.btn_dialog_cancel){
            dismiss();
        }else if(id == R.id.btn_dialog_confirm){
            // The listener is optional; the dialog is dismissed after the listener returns, or
            // directly when there is none.
            if(mListener != null){
                mListener.onConfirmClick(view);
            }
            dismiss();
        }
    }

    public interface ShinBindAlertListener{
        public void onConfirmClick(View view);
    }
}
