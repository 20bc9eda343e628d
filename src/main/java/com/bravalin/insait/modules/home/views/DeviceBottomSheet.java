/*
 * Shows a full-width bottom dialog offering two device choices, football and shin guard, plus a
 * cancel entry, and forwards each tap to a single listener as an EDeviceType or a cancel call. The
 * constructor builds the dialog once. show and dismiss only act on that dialog, and dismissing
 * clears it, so an instance works until its first dismissal and then does nothing. Taps never
 * close the dialog themselves, so the listener has to call dismiss().
 */
package com.bravalin.insait.modules.home.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

public class DeviceBottomSheet {
    private static final String TAG = "DeviceBottomSheet";
    /**
     * Null once the dialog has been dismissed; show() and dismiss() check for that and then do
     * nothing.
     */
    private Dialog mDialog;
    /**
     * Can be set at any time through setDeviceBottomSheetListener; every callback checks it for
     * null, so taps before it is set are dropped.
     */
    private DeviceBottomSheetListener mListener;

    public DeviceBottomSheet(Activity context) {
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.MyDialog); // 这里就是使用自定义的样式了
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);

            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });
            // A back press or a touch outside cancels the dialog and is reported as onClickCancel,
            // the same call the cancel entry makes.
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mListener != null) {
                        mListener.onClickCancel();
                    }
                }
            });

            View view = LayoutInflater.from(context).inflate(R.layout.view_device_bottom_sheet, null);

            view.findViewById(R.id.select_item_football).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClickDevice(EDeviceType.FOOTBALL);
                    }
                }
            });
            view.findViewById(R.id.select_item_shin_guard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClickDevice(EDeviceType.SHINGUARD);
                    }
                }
            });
            // Only reports the tap; the dialog stays open until dismiss() is called.
            view.findViewById(R.id.select_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClickCancel();
                    }
                }
            });

            mDialog.setContentView(view);

            Window dialogWindow = mDialog.getWindow();

            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0;
                lp.y = 0;
                // Width is the full current screen width, so the sheet spans edge to edge at the
                // bottom.
                lp.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
                // Measuring with spec 0, which is UNSPECIFIED, gives the layout's natural height,
                // and the window is sized to exactly that.
                view.measure(0, 0);
                lp.height = view.getMeasuredHeight();
                lp.alpha = 9.0f;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setDeviceBottomSheetListener(DeviceBottomSheetListener listener) {
        mListener = listener;
    }

    public interface DeviceBottomSheetListener {
        void onClickDevice(EDeviceType deviceType);

        void onClickCancel();
    }
}
