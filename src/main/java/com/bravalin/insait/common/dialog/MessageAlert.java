package com.bravalin.insait.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.databinding.DialogMessageBinding;

/**
 * Confirm/cancel alert: optional icon, title and message, two buttons, a close button and an
 * "ignore" toggle. Every setter may be called before or after show().
 */
public class MessageAlert extends AlertDialog {
    private DialogMessageBinding mBinding;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mConfirmText;
    private CharSequence mCancelText;
    private int mIconRes;
    private int mConfirmBackground;
    private int mCancelBackground;
    private Integer mConfirmTextColor;
    private Integer mCancelTextColor;
    private boolean mShowCancel = true;
    private boolean mShowClose;
    private boolean mShowIgnore;
    private boolean mIgnored;
    private boolean mDismissAfterClick = true;
    private DialogInterface.OnClickListener mConfirmListener;
    private DialogInterface.OnClickListener mCancelListener;
    private DialogInterface.OnClickListener mIgnoreListener;

    public MessageAlert(Context context) {
        this(context, null);
    }

    public MessageAlert(Context context, DialogInterface.OnClickListener confirmListener) {
        super(context, R.style.MyDialog);
        mConfirmListener = confirmListener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogMessageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnDialogConfirm.setOnClickListener(v -> onClickButton(mConfirmListener, BUTTON_POSITIVE));
        mBinding.btnDialogCancel.setOnClickListener(v -> onClickButton(mCancelListener, BUTTON_NEGATIVE));
        mBinding.closeImgV.setOnClickListener(v -> dismiss());
        mBinding.layoutIgnore.setOnClickListener(v -> {
            mIgnored = !mIgnored;
            mBinding.imgIgnoreType.setSelected(mIgnored);
            if (mIgnoreListener != null) {
                mIgnoreListener.onClick(this, BUTTON_NEUTRAL);
            }
        });
        refresh();
    }

    private void onClickButton(DialogInterface.OnClickListener listener, int which) {
        if (listener != null) {
            listener.onClick(this, which);
        }
        if (mDismissAfterClick) {
            dismiss();
        }
    }

    private void refresh() {
        if (mBinding == null) {
            return;
        }
        mBinding.imgDialogLogo.setVisibility(mIconRes != 0 ? View.VISIBLE : View.GONE);
        if (mIconRes != 0) {
            mBinding.imgDialogLogo.setImageResource(mIconRes);
        }
        mBinding.tvDialogTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mBinding.tvDialogTitle.setText(mTitle);
        mBinding.tvDialogMessage.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        mBinding.tvDialogMessage.setText(mMessage);
        if (mConfirmText != null) {
            mBinding.btnDialogConfirm.setText(mConfirmText);
        }
        if (mCancelText != null) {
            mBinding.btnDialogCancel.setText(mCancelText);
        }
        if (mConfirmBackground != 0) {
            mBinding.btnDialogConfirm.setBackgroundResource(mConfirmBackground);
        }
        if (mCancelBackground != 0) {
            mBinding.btnDialogCancel.setBackgroundResource(mCancelBackground);
        }
        if (mConfirmTextColor != null) {
            mBinding.btnDialogConfirm.setTextColor(mConfirmTextColor);
        }
        if (mCancelTextColor != null) {
            mBinding.btnDialogCancel.setTextColor(mCancelTextColor);
        }
        mBinding.btnDialogCancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        mBinding.closeImgV.setVisibility(mShowClose ? View.VISIBLE : View.GONE);
        mBinding.layoutIgnore.setVisibility(mShowIgnore ? View.VISIBLE : View.GONE);
        mBinding.imgIgnoreType.setSelected(mIgnored);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        refresh();
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    @Override
    public void setMessage(CharSequence message) {
        mMessage = message;
        refresh();
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    public void setConfirmText(CharSequence text) {
        mConfirmText = text;
        refresh();
    }

    public void setConfirmText(int resId) {
        setConfirmText(getContext().getString(resId));
    }

    public void setCancelText(CharSequence text) {
        mCancelText = text;
        refresh();
    }

    public void setCancelText(int resId) {
        setCancelText(getContext().getString(resId));
    }

    public void setIconImage(int resId) {
        mIconRes = resId;
        refresh();
    }

    @Override
    public void setIcon(int resId) {
        setIconImage(resId);
    }

    public void setConfirmBackground(int resId) {
        mConfirmBackground = resId;
        refresh();
    }

    public void setCancelBackground(int resId) {
        mCancelBackground = resId;
        refresh();
    }

    public void setConfirmTextColor(int color) {
        mConfirmTextColor = color;
        refresh();
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
        refresh();
    }

    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        mConfirmListener = listener;
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        mCancelListener = listener;
    }

    /** Called each time the "ignore" toggle is switched. */
    public void setIgnoreListener(DialogInterface.OnClickListener listener) {
        mIgnoreListener = listener;
    }

    public void showCancelableBtn(boolean show) {
        mShowCancel = show;
        refresh();
    }

    public void setShowClose(boolean show) {
        mShowClose = show;
        refresh();
    }

    public void setShowIgnore(boolean show) {
        mShowIgnore = show;
        refresh();
    }

    /** false: the buttons only call their listeners and the listeners close the alert. */
    public void setDismissAfterClick(boolean dismiss) {
        mDismissAfterClick = dismiss;
    }
}
