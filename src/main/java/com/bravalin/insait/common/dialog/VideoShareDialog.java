/*
 * A bottom-sheet dialog with four actions: share, save, delete and cancel. The constructor builds
 * the dialog once. It inflates the sheet, wires each button and sizes the window. Callers then use
 * show() and dismiss(). Each button click first notifies the optional VideoShareDialogListener and
 * then closes the sheet. Because back presses and outside touches are disabled, the buttons and
 * dismiss() are how the sheet closes.
 */
package com.bravalin.insait.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

public class VideoShareDialog {

    private VideoShareDialogListener mListener;

    protected Dialog mDialog;

    public VideoShareDialog(Activity context) {
        if (mDialog != null) {
            return;
        }
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(context);

        View menuView = inflater.inflate(R.layout.view_share_video_sheet, null);
        View shareTv = menuView.findViewById(R.id.video_share_share);
        // The listener is read when the click happens, not when it is wired. A listener set after
        // construction still receives clicks, and with no listener the button still dismisses.
        shareTv.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.onClickShare();
            }
            dismiss();
        });

        View saveTv = menuView.findViewById(R.id.video_share_save);
        saveTv.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.onClickSave();
            }
            dismiss();
        });

        View deleteTv = menuView.findViewById(R.id.video_share_delete);
        deleteTv.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.onClickDelete();
            }
            dismiss();
        });

        View cancelTv = menuView.findViewById(R.id.select_cancel);
        cancelTv.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.onClickCancel();
            }
            dismiss();
        });

        mDialog.setContentView(menuView);
        // The window sits at the bottom with zero offset and spans the current screen width.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());

        // Measuring with UNSPECIFIED lets the inflated sheet report its natural height, which then
        // becomes the window height.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        menuView.measure(measuredWidth, measuredHeight);
        lp.height = menuView.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
    }


    /**
     * Checking isShowing keeps repeated show() calls from showing the dialog a second time.
     */
    public void show() {
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The listener can be replaced or set to null at any time. Clicks made after the change use
     * the new value.
     */
    public void setVideoShareDialogListener(VideoShareDialogListener listener) {
        mListener = listener;
    }

    public interface VideoShareDialogListener {

        void onClickShare();

        void onClickSave();

        void onClickDelete();

        void onClickCancel();

    }
}
