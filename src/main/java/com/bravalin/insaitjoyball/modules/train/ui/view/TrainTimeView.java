/*
 * Wraps the train-time layout in a FrameLayout. createTimeView places it at a dp offset inside a
 * FrameLayout overlay, and setValue replaces the shown time with a string the caller has already
 * formatted.
 */
package com.bravalin.insaitjoyball.modules.train.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravalin.insaitjoyball.databinding.ViewTrainTimeBinding;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

/**
 * The time left (or spent) shown over a recorded training video.
 */
public class TrainTimeView extends FrameLayout {
    private final ViewTrainTimeBinding mBinding;

    /** leftDp and topDp become the margins inside the overlay FrameLayout. */
    public static TrainTimeView createTimeView(Context context, int leftDp, int topDp) {
        TrainTimeView view = new TrainTimeView(context);
        // Wrap-content size keeps the view as small as its text, so the margins set next are all
        // that position it within the FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Layout margins are pixels, so the dp offsets are converted with ScreenUtil.dip2px first.
        params.leftMargin = ScreenUtil.dip2px(context, leftDp);
        params.topMargin = ScreenUtil.dip2px(context, topDp);
        view.setLayoutParams(params);
        return view;
    }

    public TrainTimeView(Context context) {
        super(context);
        mBinding = ViewTrainTimeBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setValue(String value) {
        mBinding.traintimeviewValue.setText(value);
    }
}
