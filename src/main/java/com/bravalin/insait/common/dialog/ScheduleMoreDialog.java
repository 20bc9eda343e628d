/*
 * Shows a dimmed, top-anchored menu of schedule and team actions, using the admin flag to choose
 * which rows appear. Each row forwards to the registered callback, if one is set, and then closes
 * the menu. The constructor builds the whole dialog once. After dismissal the dialog reference is
 * cleared, so this instance can no longer be shown.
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

public class ScheduleMoreDialog {
    public interface ScheduleMoreCallback {
        void onCreateTeam();

        void onJoinTeam();

        void onQuit();

        void onInvitation();

        void onCreateSchedule();

        void onCreateScheduleGroup();
    }

    /**
     * May stay null; every row checks it before calling, so without a callback a tap only closes
     * the menu.
     */
    private ScheduleMoreCallback mCallback;

    /**
     * Can be set after construction, because the click listeners read this field when tapped
     * rather than when built.
     */
    public void setCallback(ScheduleMoreCallback callback) {
        mCallback = callback;
    }

    private Activity mActivity;
    private Dialog mDialog;

    public ScheduleMoreDialog(Activity activity, boolean isAdmin) {
        this.mActivity = activity;
        if (mDialog == null) {
            mDialog = new Dialog(activity, R.style.MyDimdialog);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            // Once dismissed, show() finds null and does nothing, so reopening the menu needs a
            // new instance.
            mDialog.setOnDismissListener(dialogInterface -> mDialog = null);
            View view = LayoutInflater.from(activity).inflate(R.layout.view_schedule_more, null);
            // Taps on the root view outside any row close the menu.
            view.setOnClickListener(v -> dismiss());
            view.findViewById(R.id.layout_create_schedule).setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onCreateSchedule();
                }
                dismiss();
            });
            // Admins get the create-group and invitation rows; non-admins get the quit row
            // instead.
            view.findViewById(R.id.layout_create_schedule_group).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.layout_create_schedule_group).setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onCreateScheduleGroup();
                }
                dismiss();
            });
            view.findViewById(R.id.layout_join_group).setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onJoinTeam();
                }
                dismiss();
            });
            view.findViewById(R.id.layout_quit).setVisibility(isAdmin ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.layout_invitation).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.layout_invitation).setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onInvitation();
                }
                dismiss();
            });
            view.findViewById(R.id.layout_quit).setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onQuit();
                }
                dismiss();
            });
            mDialog.setContentView(view);
            Window window = mDialog.getWindow();
            if (window != null) {
                int animStyle = 0;
                window.setWindowAnimations(animStyle);
                window.setGravity(Gravity.TOP);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.x = 0;//设置x坐标
                lp.y = 0;//设置y坐标
                // Stretches the window across the full current screen width.
                lp.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
                // Passing 0 for both specs measures unconstrained, so the height fits the content;
                // this must follow the visibility changes so GONE rows are not counted.
                view.measure(0, 0);
                lp.height = view.getMeasuredHeight();
                lp.alpha = 9f; //设置窗口透明度
                window.setAttributes(lp);
            }
        }
    }

    public void show() {
        // Skips the call if the dialog is already showing or was cleared on dismiss.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // Does nothing when the dialog was never shown or is already cleared.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
