/*
 * Base class for non-cancelable, centred, screen-wide badge popups that have a close button and a
 * share button. A subclass sets its content view and then calls initView. initView looks up
 * button_know and btn_pop_share in that layout, wires them to onCloseView and to the listener's
 * onShareClick with the current mPosition, and widens the window to the screen width. Badge type
 * strings and the listener are set from outside before the dialog is created, because subclasses
 * read mBadgeTypes in onCreate.
 */
package com.bravalin.insaitjoy.modules.achievement;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SABasePushView extends AlertDialog{
    protected Button mCloseImgBtn, mShareImgBtn;
    /**
     * Index of the badge page currently on screen; subclasses update it so that a share reports
     * the page the user is looking at.
     */
    protected int mPosition;
    protected List<String> mBadgeTypes = new ArrayList<>();
    protected PushViewListener mShareListener;

    public SABasePushView(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot dismiss the dialog, which leaves onCloseView as the
        // way out that also notifies the listener.
        setCancelable(false);
    }

    protected void initView() {
        mCloseImgBtn = (Button)findViewById(R.id.button_know);
        mShareImgBtn = (Button)findViewById(R.id.btn_pop_share);
        mCloseImgBtn.setOnClickListener(view -> onCloseView());
        mShareImgBtn.setOnClickListener(view -> {
            if (mShareListener != null){
                mShareListener.onShareClick(mPosition);
            }
        });
        Window window = Objects.requireNonNull(this.getWindow());
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is centred and stretched to the current screen width, overriding the width
        // that the dialog style would otherwise give it.
        if (lp != null){
            lp.gravity = Gravity.CENTER;
            lp.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
            getWindow().setAttributes(lp);
        }
    }

    public void setBadgeTypes(List<String> types) {
        this.mBadgeTypes = types;
    }

    public void setShareListener(PushViewListener listener) {
        this.mShareListener = listener;
    }

    /**
     * Dismisses first and then calls onViewClosed, so the listener runs after the dialog has been
     * told to go away.
     */
    public void onCloseView(){
        this.dismiss();
        if (mShareListener != null){
            mShareListener.onViewClosed();
        }
    }

    public interface PushViewListener{
        //分享
        void onShareClick(int position);
        //关闭
        void onViewClosed();
    }
}
