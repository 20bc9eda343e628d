/*
 * A full-screen explanation dialog built from a list of UserBuff entries. The constructor calls
 * init() to set up the window before onCreate() inflates the content. onCreate() then reveals a
 * share view or a continuous view for each matching buff and passes it the buff's count. When the
 * list is null or empty, the container is hidden instead. The dialog ignores back presses and
 * outside touches, so the user closes it through the acc_close button.
 */
package com.bravalin.insait.common.dialog.acc;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insait.model.user.BuffType;
import com.bravalin.insait.model.user.UserBuff;
import com.bravalin.insaitjoyball.R;

import java.util.List;

public class AccExplainAlert extends AlertDialog {

    private List<UserBuff> mData;
    private LinearLayout linearLayout;

    public AccExplainAlert(Context context, List<UserBuff> data) {
        super(context, R.style.MyDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.mData = data;
        init();
    }

    /**
     * requestFeature must come before any content is set. init() runs from the constructor, before
     * setContentView in onCreate, so the request is applied. The window fills the screen, animates
     * in from the bottom and has a transparent background, so only the layout's own drawing shows.
     */
    protected void init() {
        final Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setPadding(0, 0, 0, 0);

            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.dialogWindowAnim;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_acc_explain);
        linearLayout = findViewById(R.id.linear_acc);
        ImageButton imgBtn = findViewById(R.id.acc_close);
        if (imgBtn != null) {
            imgBtn.setOnClickListener(v -> dismiss());
        }
        // Buff types other than SHARE_BUFF and CONTINUOUS_BUFF are skipped. If two buffs share a
        // type, the same view is looked up again and set up with the later count.
        if (mData != null && mData.size() > 0) {
            for (UserBuff buff : mData) {
                if (buff.getBuffType() == BuffType.SHARE_BUFF) {
                    showShareView(buff.getCount());
                }
                if (buff.getBuffType() == BuffType.CONTINUOUS_BUFF) {
                    showContinuousView(buff.getCount());
                }
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both show methods look their view up by id and do nothing if the layout lacks it.
     */
    protected void showShareView(int count){
        AccShareView shareView = findViewById(R.id.accShareView);
        if (shareView != null) {
            shareView.setVisibility(View.VISIBLE);
            shareView.setupCount(count);
        }
    }

    protected void showContinuousView(int count){
        AccContinuousView continuousView = findViewById(R.id.accContinuousView);
        if (continuousView != null) {
            continuousView.setVisibility(View.VISIBLE);
            continuousView.setupContinuous(count);
        }
    }

}
