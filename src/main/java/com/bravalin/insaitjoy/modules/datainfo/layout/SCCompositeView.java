/*
 * Summarises a player's overall stats: rank icon and score, training count, running distance, and
 * a five-axis radar chart of best scores. The chart is filled with five zeros at construction.
 * updateData replaces every figure only when the stats are non-null.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoy.widget.RadarChartView;
import com.bravalin.insaitjoyball.R;

/**
 * 综合-包括雷达图
 */
public class SCCompositeView extends ConstraintLayout {

    protected RadarChartView mRadarChartView;

    protected ImageView mScoreImg;
    protected TextView mScoreTv;
    protected TextView mCountTv;
    protected TextView mDistanceTv;

    public SCCompositeView(Context context) {
        this(context, null);
    }

    public SCCompositeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCCompositeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_user_composite, this, true);

        findView();
    }

    private void findView() {
        mRadarChartView = findViewById(R.id.radar_chart);
        mScoreImg = findViewById(R.id.img_composite_score);
        mScoreTv = findViewById(R.id.tv_composite_score);
        mCountTv = findViewById(R.id.tv_games);
        mDistanceTv = findViewById(R.id.tv_distance);

        // Gives the chart a five-value, all-zero state before any stats arrive.
        mRadarChartView.setRealData(new int[]{0, 0, 0, 0, 0});
    }

    public void updateData(UserStats value) {
        if (value != null) {
            int score = value.getAbilityScore();
            mScoreImg.setImageResource(ShinConstant.getScoreLevel(score));
            mScoreTv.setText(String.format("/%d", score));

            mCountTv.setText(String.format("%d", value.getTrainTime()));

            // The total is divided by 1000 for display. Above 100000 the result is shown without
            // decimals, e.g. 123456 gives "123"; otherwise two decimals are shown, e.g. 5432 gives
            // "5.43".
            if (value.getTotalRunningDistance() > 100000.0) {
                mDistanceTv.setText(String.format("%.0f", value.getTotalRunningDistance() / 1000.0));
            } else {
                mDistanceTv.setText(String.format("%.2f", value.getTotalRunningDistance() / 1000.0));
            }

            // Five values in this fixed order: explosiveness, speed, strength, balance, stamina.
            // Strength sits on the speed line.
            int[] scores = new int[]{
                    //爆发力
                    value.getBestExplosivenessScore(),
                    //速度
                    value.getBestSpeedScore(), value.getBestStrengthScore(),
                    //平衡
                    value.getBestBalanceScore(),
                    //持续
                    value.getBestStaminaScore()
            };

            mRadarChartView.setRealData(scores);
        }
    }

    /**
     * 获取平均值，次数为0时返回0
     */
    private int getAvg(int value, int count) {
        // Zero count yields 0. Otherwise the cast truncates toward zero, so 7 over 2 gives 3,
        // unlike the rounding in SCAbilityView.
        if (count == 0)
            return 0;
        return (int) (value / (count * 1.0));
    }

}
