/*
 * Shows a non-cancelable, full-screen-width dialog where a four-character invitation code is typed
 * into one edit field and mirrored, upper-cased, one character per box in four TextViews. Each
 * text change runs changeText, which fills the boxes, restores the normal tip and box styling, and
 * passes the code to the InvitationDialogListener when it reaches four characters. The listener
 * must be set before the fourth character arrives, or no callback happens. After a failed check
 * the caller can use showErrorCodeTip, and the next edit switches the styling back. The hadCheck
 * and isNormal flags are the state shared between the text watcher and the public calls.
 */
package com.bravalin.insait.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Timer;
import java.util.TimerTask;

public class InvitationCodeDialog {

    /**
     * Set to null by the dismiss listener, which is why dismiss() checks it for null.
     */
    private Dialog mDialog;

    private TextInputEditText mEditText;
    private TextView mInputTv_1, mInputTv_2, mInputTv_3, mInputTv_4, mTipTv;

    /**
     * Starts false, so the first typed character triggers the switch to normal styling.
     */
    private boolean isNormal;

    // 保证，只回调一次 onCheckCode 回调方法
    private boolean hadCheck = false;


    /**
     * The dialog cannot be closed by the back key or by touching outside it, and numberInput
     * restricts the edit field to digits.
     */
    public InvitationCodeDialog(Activity context, boolean numberInput) {

        if (null == mDialog) {
            mDialog = new Dialog(context, R.style.MyDialog);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            mDialog.setOnDismissListener(dialogInterface -> mDialog = null);

            View dialogView = LayoutInflater.from(context).inflate(R.layout.view_dialog_invitation, null);
            mEditText = dialogView.findViewById(R.id.etv_input_invitation);
            mInputTv_1 = dialogView.findViewById(R.id.tv_inputNum1);
            mInputTv_2 = dialogView.findViewById(R.id.tv_inputNum2);
            mInputTv_3 = dialogView.findViewById(R.id.tv_inputNum3);
            mInputTv_4 = dialogView.findViewById(R.id.tv_inputNum4);
            mTipTv = dialogView.findViewById(R.id.tip_invitation);

            View closeV = dialogView.findViewById(R.id.btn_close_invitation);
            closeV.setOnClickListener(v -> dismiss());

            addEditTextListener();
            if (numberInput) {
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            mDialog.setContentView(dialogView);

            Window window = mDialog.getWindow();
            if (null != window) {
                window.setWindowAnimations(0);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.x = 0;
                wl.y = 0;
                wl.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
                // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural height,
                // which then fixes the window height.
                dialogView.measure(0, 0);
                wl.height = dialogView.getMeasuredHeight();  //高不随内容变化
                wl.alpha = 9f;
                window.setAttributes(wl);
            }
        }
    }


    private void addEditTextListener() {

        // Returning false leaves every key event unconsumed, so keys still reach the edit field.
        mEditText.setOnKeyListener((view, i, keyEvent) -> false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logger.d("afterTextChanged", editable.toString());
                changeText(editable.toString());
            }
        });
    }


    /**
     * Fills the boxes from the text: for "ab3", box 4 is cleared and boxes 1 to 3 show A, B and 3.
     * Text longer than four characters shows its first four and never calls back.
     */
    private void changeText(String text) {
        // Empty text clears only the first box and returns before hadCheck is reset.
        if (TextUtils.isEmpty(text)) {
            mInputTv_1.setText("");
            return;
        } else {

            if (text.length() > 0) {
                // Any non-empty text restores normal styling, which undoes showErrorCodeTip once
                // the user edits.
                changeCodeType(true);
            }

            if (text.length() <= 3) {
                mInputTv_4.setText("");
            } else {
                mInputTv_4.setText(text.substring(3, 4).toUpperCase());
            }

            if (text.length() <= 2) {
                mInputTv_3.setText("");
            } else {
                mInputTv_3.setText(text.substring(2, 3).toUpperCase());
            }

            if (text.length() <= 1) {
                mInputTv_2.setText("");
            } else {
                mInputTv_2.setText(text.substring(1, 2).toUpperCase());
            }

            if (text.length() <= 0) {
                mInputTv_1.setText("");
            } else {
                mInputTv_1.setText(text.substring(0, 1).toUpperCase());
            }

            // With a listener set, the callback fires for "abcd" and hadCheck then stays true. A
            // later change that keeps the text at four characters is ignored until the length
            // changes.
            if (text.length() == 4) {
                if (null != mListener) {
                    if (!hadCheck) {
                        hadCheck = true;
                        mListener.onCheckCode(text);
                    }
                    return;
                }
            }
        }

        // Reached for one to three characters, for more than four, or for four without a listener.
        // It re-arms the callback for the next time the code reaches four characters.
        hadCheck = false;

    }


    /**
     * Asks the input method to show the keyboard for the edit field 300 ms later, from a Timer
     * thread.
     */
    private void waitPop() {

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 0);
            }
        }, 300); // 延时 0.3s

    }

    /**
     * The early return skips restyling when the state is unchanged. Otherwise the tip text, the
     * tip colour and all four box backgrounds switch together.
     */
    private void changeCodeType(boolean normal) {

        if (isNormal == normal) return;

        isNormal = normal;

        int black = Color.parseColor("#363636");
        int red = Color.parseColor("#F83F4F");

        if (normal) {
            mTipTv.setText(R.string.tip_invitation_code_normal);
            mTipTv.setTextColor(black);
            mInputTv_1.setBackgroundResource(R.drawable.bg_invitation_code_normal);
            mInputTv_2.setBackgroundResource(R.drawable.bg_invitation_code_normal);
            mInputTv_3.setBackgroundResource(R.drawable.bg_invitation_code_normal);
            mInputTv_4.setBackgroundResource(R.drawable.bg_invitation_code_normal);
        } else {
            mTipTv.setText(R.string.tip_invitation_code_error);
            mTipTv.setTextColor(red);
            mInputTv_1.setBackgroundResource(R.drawable.bg_invitation_code_error);
            mInputTv_2.setBackgroundResource(R.drawable.bg_invitation_code_error);
            mInputTv_3.setBackgroundResource(R.drawable.bg_invitation_code_error);
            mInputTv_4.setBackgroundResource(R.drawable.bg_invitation_code_error);
        }
    }


    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();

            mEditText.setFocusable(true);
            mEditText.requestFocus();

            waitPop();
        }
    }

    /**
     * A code of exactly four characters is filled in and handed to the listener 500 ms later,
     * without popping the keyboard. Any other code behaves like show().
     */
    public void showWithCode(String code) {
        if (!mDialog.isShowing()) {
            mDialog.show();

            mEditText.setFocusable(true);
            mEditText.requestFocus();

            if (!TextUtils.isEmpty(code) && code.length() == 4) {

                // setText also runs the text watcher, so changeText fills the boxes and may call
                // the listener itself when hadCheck is false.
                mEditText.setText(code);

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // post moves the delayed callback from the Timer thread onto the edit
                        // field's UI thread.
                        mEditText.post(() -> {
                            if (null != mListener) {
                                mListener.onCheckCode(code);
                            }
                        });
                    }
                }, 500);//延迟0.5s

                return;
            }

            waitPop();
        }
    }

    public void dismiss() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The next non-empty text change switches the styling back to normal.
     */
    public void showErrorCodeTip() {
        changeCodeType(false);
    }


    /**
     * May be null, in which case changeText only updates the boxes.
     */
    private InvitationDialogListener mListener;

    public void setInvitationDialogListener(InvitationDialogListener listener) {
        mListener = listener;
    }

    public interface InvitationDialogListener {
        void onCheckCode(String code);
    }

}
