/*
 * Bottom dialog offering four share targets and a cancel button, each reported to one listener as
 * a ShareType or a cancel call. The constructor inflates and wires the view, then hands the view
 * and the activity to the base class's initAndShow. Because of that order, the listener can only
 * be attached after initAndShow has run.
 */
package com.bravalin.insait.modules.home.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.bravalin.insait.common.dialog.BaseBottomDialog;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoyball.R;

public class ShareDialog extends BaseBottomDialog {

    public interface ShareDialogListener {
        void onClickShareType(ShareType shareType);

        void onClickCancel();
    }

    /**
     * May be null; every click checks it, so taps before setShareDialogListener is called are
     * ignored.
     */
    protected ShareDialogListener mShareDialogListener;

    public ShareDialog(Activity activity) {
        super();

        View view = LayoutInflater.from(activity).inflate(R.layout.view_share_select_pop, null);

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
        view.findViewById(R.id.layout_share_weibo).setOnClickListener(v -> {
            if (mShareDialogListener != null) {
                mShareDialogListener.onClickShareType(ShareType.Weibo);
            }
        });
        view.findViewById(R.id.layout_share_more).setOnClickListener(v -> {
            if (mShareDialogListener != null) {
                mShareDialogListener.onClickShareType(ShareType.More);
            }
        });
        // Only notifies the listener; nothing in this class dismisses the dialog.
        view.findViewById(R.id.btn_share_cancel).setOnClickListener(v -> {
            if (mShareDialogListener != null) {
                mShareDialogListener.onClickCancel();
            }
        });

        initAndShow(activity, view);
    }

    public void setShareDialogListener(ShareDialogListener listener) {
        mShareDialogListener = listener;
    }
}
