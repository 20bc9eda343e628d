/*
 * Shows a non-cancelable consent dialog whose message text, taken from the layout, gets two
 * tappable ranges for the user agreement and privacy policy titles. Taps on those ranges and on
 * the cancel and confirm buttons are forwarded to a PermissionListener, and both buttons then
 * dismiss the dialog. getSpannable finds the title strings in the message, attaches ClickableSpans
 * to them and recolours them theme green without underline.
 */
package com.bravalin.insait.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyball.R;

public class PermissionAlert extends AlertDialog {

    /**
     * Matched literally against the message text. agreementStr is 8 characters and privateStr is
     * 10, so a title found at index 3 spans 3 to 11 or 3 to 13.
     */
    private static final String agreementStr = "《茵战用户协议》";
    private static final String privateStr = "《茵战用户隐私政策》";

    /**
     * May be null; every callback is guarded, and the buttons dismiss the dialog regardless.
     */
    private final PermissionListener mClickListener;

    public PermissionAlert(Context context, PermissionListener listener) {
        super(context, R.style.MyDialog);
        mClickListener = listener;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Each view lookup is null-checked, so a layout without a button or message still builds; a
     * missing button simply gets no handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_privacy);

        Button cancelBtn = findViewById(R.id.btn_dialog_cancel);
        if (null != cancelBtn) {
            cancelBtn.setOnClickListener(view -> onCancelClick());
        }

        Button confirmBtn = findViewById(R.id.btn_dialog_confirm);
        if (null != confirmBtn) {
            confirmBtn.setOnClickListener(view -> onConfirmClick());
        }

        TextView tv = findViewById(R.id.tv_dialog_message);
        if (null != tv) {
            String text = tv.getText().toString();
            SpannableStringBuilder builder = getSpannable(text);
            if (null != builder) {
                // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpans.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(builder);
            }
        }
    }

    /**
     * Returns null for empty text, leaving the message untouched. Otherwise each title gets a
     * ClickableSpan and an UnderlineSpan over the same range.
     */
    private SpannableStringBuilder getSpannable(String text) {

        if (!TextUtils.isEmpty(text)) {

            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            int agreementStart = text.indexOf(agreementStr);
            int agreementEnd = agreementStart + agreementStr.length();
            ClickableSpan agreementClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (null != mClickListener) {
                        mClickListener.onClickAgreement();
                    }
                }
            };
            builder.setSpan(agreementClick, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


            int privacyStart = text.indexOf(privateStr);
            int privacyEnd = privacyStart + privateStr.length();
            ClickableSpan privacyClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (null != mClickListener) {
                        mClickListener.onClickPrivacyPolicy();
                    }
                }
            };
            builder.setSpan(privacyClick, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Overriding updateDrawState paints the range in theme_green and turns the underline
            // off, so the link shows as coloured text.
            UnderlineSpan agreementStyle = new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.theme_green));
                    ds.setUnderlineText(false);
                }
            };
            builder.setSpan(agreementStyle, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            UnderlineSpan privacyStyle = new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.theme_green));
                    ds.setUnderlineText(false);
                }
            };

            builder.setSpan(privacyStyle, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return builder;
        }
        return null;
    }

    /**
     * The listener runs first, then dismiss, so the callback sees the dialog still showing.
     */
    private void onCancelClick() {
        if (null != mClickListener) {
            mClickListener.onClickCancel();
        }
        dismiss();
    }

    private void onConfirmClick() {
        if (null != mClickListener) {
            mClickListener.onClickConsent();
        }
        dismiss();
    }


    /**
     * Callbacks for the two title taps and the two buttons.
     */
    public interface PermissionListener {
        void onClickAgreement();

        void onClickPrivacyPolicy();

        void onClickConsent();

        void onClickCancel();
    }
}
