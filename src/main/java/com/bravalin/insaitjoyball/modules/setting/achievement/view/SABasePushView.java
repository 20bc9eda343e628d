/*
 * A non-cancelable base dialog for achievement popups, themed with R.style.MyDialog. Subclasses
 * set their content view in onCreate and then call initView, which wires the close and share
 * buttons and stretches the window to the full screen width, centered. The share button reports
 * the page index held in mPosition, which subclasses keep in step with their pager, and closing
 * dismisses the dialog before telling the same listener.
 */
package com.bravalin.insaitjoyball.modules.setting.achievement.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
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

    protected List<String> mBadgeTypes = new ArrayList<>();
    protected Button mCloseImgBtn;
    protected Button mShareImgBtn;
    protected int mPosition;
    protected PushViewListener mShareListener;

    public SABasePushView(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    /**
     * Must run after setContentView, since the buttons are looked up in the content; the close
     * button is optional, but the layout has to contain btn_pop_share.
     */
    protected void initView() {
        mCloseImgBtn = findViewById(R.id.button_know);
        mShareImgBtn = findViewById(R.id.btn_pop_share);
        if (mCloseImgBtn != null) {
            mCloseImgBtn.setOnClickListener(v -> {
                onCloseView();
            });
        }
        mShareImgBtn.setOnClickListener(v -> {
            if(mShareListener != null){
                mShareListener.onShareClick(mPosition);
            }
        });
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getWindow()).getAttributes();
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
            getWindow().setAttributes(layoutParams);
        }
    }

    public void setBadgeTypes(List<String> badgeTypes) {
        this.mBadgeTypes = badgeTypes;
    }

    public void setShareListener(PushViewListener shareListener) {
        mShareListener = shareListener;
    }

    public interface PushViewListener {
        void onShareClick(int position);

        void onViewClosed();
    }

    /**
     * Dismisses before notifying, so onViewClosed runs with the dialog already gone.
     */
    public void onCloseView() {
        dismiss();
        if (mShareListener != null) {
            mShareListener.onViewClosed();
        }
    }
}
