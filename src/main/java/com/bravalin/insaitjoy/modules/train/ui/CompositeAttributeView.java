/*
 * Shows one training session's summary: a title, the start time, the duration, a grade, a numeric
 * score and a five-value radar chart. Each constructor runs initView, which inflates the layout
 * and caches the child views. setInitData then fills those views from a train model. setTitle
 * stores a title and applies it on a later turn of the message loop.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoy.widget.RadarChartView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;

public class CompositeAttributeView extends LinearLayout {

    protected TextView mTitleTv;
    protected String mAttributeTitle;
    protected TextView mTrainTimeTv;
    protected TextView mDurationTv;
    protected TextView mGradeTv;
    protected TextView mScoreTv;
    protected RadarChartView mRadarChartView;
    protected TextView mBeatTv;

    public CompositeAttributeView(Context context) {
        super(context);
        initView(context, null);
    }

    public CompositeAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CompositeAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates the layout with this view as parent and attaches it, so findViewById on this view
     * finds the children. Vertical orientation stacks them.
     */
    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_composite, this, true);
        mRadarChartView = findViewById(R.id.chart_shin_composite);
        mTitleTv = findViewById(R.id.tv_shin_composite_title);
        mTrainTimeTv = findViewById(R.id.tv_shin_composite_time);
        mDurationTv = findViewById(R.id.tv_shin_composite_duration);
        mGradeTv = findViewById(R.id.gradeTv);
        mScoreTv = findViewById(R.id.tv_shin_composite_score);
    }

    public void setTitle(String info) {
        mAttributeTitle = info;
        updateTitle();
    }

    /**
     * With a model, the duration is end time minus start time, formatted by TimeUtil, and the
     * score gets a slash prefix: a score of 85 shows "/85". With null, only the grade, the score
     * and the chart are reset to zero values; the time and duration text keep what they showed
     * before.
     */
    public void setInitData(ShinTrainModel shinTrain) {
        if (shinTrain != null) {
            long duration = shinTrain.getEndTime() - shinTrain.getStartTime();
            mDurationTv.setText(TimeUtil.stringToDuration(duration));
            mTrainTimeTv.setText(TimeUtil.formatByType(shinTrain.getStartTime(), "yyyy-MM-dd  HH:mm"));
            mGradeTv.setText(ShinConstant.scoreToGrade(shinTrain.getScore()));
            mScoreTv.setText(String.format("/%d", shinTrain.getScore()));
            // The five scores go in a fixed order: explosiveness, speed, strength, balance,
            // stamina. The null branch also passes exactly five zeros.
            int[] score_list = new int[5];
            Performance performance = shinTrain.getPerformance();
            score_list[0] = performance.getExplosiveness().getScore();
            score_list[1] = performance.getSpeed().getScore();
            score_list[2] = performance.getStrength().getScore();
            score_list[3] = performance.getBalance().getScore();
            score_list[4] = performance.getStamina().getScore();
            mRadarChartView.setRealData(score_list);
        } else {
            mGradeTv.setText(ShinConstant.scoreToGrade(0));
            mScoreTv.setText("/0");
            mRadarChartView.setRealData(new int[]{0, 0, 0, 0, 0});
        }
    }

    /**
     * The Handler is built on the calling thread's Looper, so setTitle must run on a thread that
     * has one, such as the main thread. The text is set when that loop runs the posted Runnable,
     * not during the call. Nothing happens while the title is null.
     */
    private void updateTitle() {
        if (mAttributeTitle != null && mTitleTv != null) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mTitleTv.setText(mAttributeTitle);
                }
            });
        }
    }
}
