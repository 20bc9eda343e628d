/*
 * Shows a modal image dialog that closes only through its own controls and reports each choice
 * along with a toggled ignore flag. Callers must set the image URL and the listener before the
 * dialog is first shown, because onCreate reads both when it builds the view. Tapping the image
 * confirms and the close button cancels; either one notifies the listener and then dismisses the
 * dialog.
 */
package com.bravalin.insaitjoy.modules.challenges;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insaitjoyball.R;

public class ChallengePopup extends Dialog {
    private String mImgUrl;
    private ChallengePopupListener mListener;

    /**
     * Starts false on each new instance. Only the ignore row flips it, and both callbacks receive
     * its value at the moment of the tap.
     */
    private boolean isIgnore = false;

    public ChallengePopup(Context context) {
        super(context,R.style.MyDialog);
        // Outside taps and back presses are both disabled, so the image and the close button are
        // the only ways to leave.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setupImageUrl(String url) {
        mImgUrl = url;
    }

    public void setClickListener(ChallengePopupListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_popup_challenge);

        ImageView imgContent = findViewById(R.id.contentImgV);

        // An empty or null URL leaves the image view without content, but it still responds to
        // taps as a confirm.
        if(!TextUtils.isEmpty(mImgUrl)) {
            Glide.with(imgContent).load(mImgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgContent);
        }

        imgContent.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.onClickConfirm(isIgnore);
            }
            dismiss();
        });

        findViewById(R.id.closeBtn).setOnClickListener(v -> {
            if(mListener != null) {
                mListener.onClickCancel(isIgnore);
            }
            dismiss();
        });

        ImageView imgTypeView = findViewById(R.id.img_ignore_type);

        findViewById(R.id.layout_ignore).setOnClickListener(v -> {
            isIgnore = !isIgnore;
            if(isIgnore) {
                imgTypeView.setImageResource(R.drawable.ic_select_b);
            } else {
                // Resource id 0 clears the checkmark, so the icon matches the flag after every
                // toggle.
                imgTypeView.setImageResource(0);
            }
        });
    }

    public interface ChallengePopupListener{
        void onClickConfirm(boolean needIgnore);
        void onClickCancel(boolean needIgnore);
    }
}
