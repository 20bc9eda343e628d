/*
 * Wraps the train-count layout in a FrameLayout. createCountView places it at a dp offset inside a
 * FrameLayout overlay, and setIntValue updates the number as the count changes.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravalin.insaitjoyball.databinding.ViewTrainCountBinding;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

/**
 * The touch count shown over a recorded training video.
 */
public class TrainCountView extends FrameLayout {
    private final ViewTrainCountBinding mBinding;

    /** leftDp and topDp become the margins inside the overlay FrameLayout. */
    public static TrainCountView createCountView(Context context, int leftDp, int topDp) {
        TrainCountView view = new TrainCountView(context);
        // Wrap-content size keeps the view as small as its text, so the two margins alone decide
        // where it sits. The params are FrameLayout ones, meant for a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are held in pixels, so each dp argument goes through ScreenUtil.dip2px before it
        // is stored.
        params.leftMargin = ScreenUtil.dip2px(context, leftDp);
        params.topMargin = ScreenUtil.dip2px(context, topDp);
        view.setLayoutParams(params);
        return view;
    }

    public TrainCountView(Context context) {
        super(context);
        mBinding = ViewTrainCountBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setIntValue(int value) {
        // The int is turned into its decimal text, so a negative count shows with its minus sign.
        mBinding.trainvalueviewValue.setText(String.valueOf(value));
    }
}
