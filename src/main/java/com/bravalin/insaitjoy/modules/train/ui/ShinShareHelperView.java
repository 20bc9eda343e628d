/*
 * Help overlay that wraps a comprehensive score view with an optional dark style. hideView hides
 * the overlay and records the SHOW_SHIN_HELP flag in user preferences.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.common.ShinComprehensiveScoreView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

public class ShinShareHelperView extends ConstraintLayout {

    private ShinComprehensiveScoreView mScoreView;

    public ShinShareHelperView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Calls mScoreView without a null check, so this relies on initView having found view_score in
     * the inflated layout.
     */
    public void setDarkStyle(Boolean darkStyle) {
        mScoreView.setDarkStyle(darkStyle);
    }

    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.shin_view_share_help, this,
                true);
        mScoreView = findViewById(R.id.view_score);
    }

    /**
     * Writes true under SHOW_SHIN_HELP every time the overlay is hidden, not only the first time.
     */
    public void hideView() {
        setVisibility(GONE);
        UserSpUtils.getInstance().putBoolean("SHOW_SHIN_HELP", true);
    }

    public void setComprehensiveScoreData(ShinTrainModel model) {
        if (mScoreView != null) {
            mScoreView.setComprehensiveScoreData(model);
        }
    }
}
