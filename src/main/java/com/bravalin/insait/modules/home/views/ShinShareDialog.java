/*
 * Builds a bottom-sheet share menu from view_share_shin_pop and forwards each tap to a listener.
 * The four share rows map to the ShareType values WeChat, WeChatMoments, Schedule and More, and
 * the cancel button calls onClickCancel. The constructor shows the dialog at once through
 * initAndShow, so a listener can only be attached afterwards with setShareDialogListener. Taps
 * made while no listener is set are ignored.
 */
package com.bravalin.insait.modules.home.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.bravalin.insait.common.dialog.BaseBottomDialog;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoyball.R;

public class ShinShareDialog extends BaseBottomDialog {

    /**
     * Stays null until setShareDialogListener is called, which is why every click handler checks
     * it first.
     */
    protected ShareDialogListener mShareDialogListener;

    public ShinShareDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_share_shin_pop, null);
        view.findViewById(R.id.layout_share_wechat).setOnClickListener(v -> {
            if (mShareDialogListener != null) {
                mShareDialogListener.onClickShareType(ShareType.WeChat);
            }
        });

        view.findViewById(R.id.layout_share_wechat_moments).setOnClickListener(v -> {
            if (mShareDialogListener != null) {
                mShareDialogListener.onClickShareType(ShareType.WeChatMoments);
            }
        });

        view.findViewById(R.id.layout_share_schedule).setOnClickListener(v -> {
            if (mShareDialogListener != null) {
                mShareDialogListener.onClickShareType(ShareType.Schedule);
            }
        });

        view.findViewById(R.id.layout_share_more).setOnClickListener(v -> {
            if (mShareDialogListener != null) {
                mShareDialogListener.onClickShareType(ShareType.More);
            }
        });


        view.findViewById(R.id.btn_share_cancel).setOnClickListener(v -> {
            if (mShareDialogListener != null) {
                mShareDialogListener.onClickCancel();
            }
        });

        initAndShow(activity, view);
    }

    public void setShareDialogListener(ShareDialogListener mShareDialogListener) {
        this.mShareDialogListener = mShareDialogListener;
    }


    /**
     * None of the click handlers here dismiss the dialog, so an implementation decides what
     * happens after a choice or a cancel.
     */
    public interface ShareDialogListener {

        public void onClickCancel();

        public void onClickShareType(ShareType shareType);
    }
}
