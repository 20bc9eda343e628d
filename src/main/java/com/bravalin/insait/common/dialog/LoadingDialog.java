/*
 * Builds a loading dialog with a fading-circle spinner and a tip text in two independent ways. One
 * is the LoadingDialog subclass, which inflates its layout in onCreate. The other is the static
 * createLoadingDialog factories, which return a plain, non-cancelable Dialog. Only the subclass
 * keeps a reference to its tip view, so only it can update the tip later through changeTip.
 */
package com.bravalin.insait.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyball.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;

public class LoadingDialog extends Dialog {

    private String message;
    /**
     * Assigned in onCreate, so it stays null until the dialog is first shown.
     */
    private TextView tipTv;


    public LoadingDialog(Context context, String message) {
        super(context, R.style.MyDialog);
        this.message = message;
    }


    /**
     * Delegates to the two-argument factory with a fixed default tip text.
     */
    public static Dialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, "加载中...");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_dialog_loading);

        LinearLayout tipDiagView = findViewById(R.id.dialog_view);
        tipTv = findViewById(R.id.tv_tip);
        tipTv.setText(message);

        SpinKitView loadingV = findViewById(R.id.spin_kit);
        Sprite sprite = SpriteFactory.create(Style.FADING_CIRCLE);
        loadingV.setVisibility(View.VISIBLE);
        loadingV.setIndeterminateDrawable(sprite);
        sprite.start();
    }


    /**
     * Has no effect before onCreate has run or while the dialog is hidden.
     */
    public void changeTip(String tip) {
        if (isShowing() && tipTv != null) {
            tipTv.setText(tip);
        }
    }


    public static Dialog createLoadingDialog(Context context, String tip) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_dialog_loading, null);
        LinearLayout tipDiagView = rootView.findViewById(R.id.dialog_view);
        TextView tipTextView = rootView.findViewById(R.id.tv_tip);
        tipTextView.setText(tip);

        SpinKitView loadingV = rootView.findViewById(R.id.spin_kit);
        Sprite sprite = SpriteFactory.create(Style.FADING_CIRCLE);
        loadingV.setVisibility(View.VISIBLE);
        loadingV.setIndeterminateDrawable(sprite);
        sprite.start();

        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCancelable(false);
        // Only the dialog_view child of the inflated layout becomes the content, stretched to
        // match the window in both directions.
        dialog.setContentView(tipDiagView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }
}
