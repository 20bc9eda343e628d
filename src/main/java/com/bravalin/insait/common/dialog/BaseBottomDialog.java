package com.bravalin.insait.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravalin.insaitjoyball.R;

/**
 * A full-width sheet at the bottom of the screen holding the view a subclass builds.
 */
public class BaseBottomDialog {

    protected Dialog mDialog;

    protected void init(Context context, View contentView) {
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(contentView);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void initAndShow(Context context, View contentView) {
        init(context, contentView);
        show();
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }
}
