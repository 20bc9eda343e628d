/*
 * Shows two columns of ability figures, best and average, plus the training count. Each column has
 * a rank icon, a "/score" text and five attribute bars: stamina, balance, explosiveness, speed and
 * power. findView binds all views and sets each bar to the NORMAL type once, at construction. The
 * single-argument updateData derives the averages itself by dividing UserStats totals by the
 * training count. The three-argument overload copies precomputed InsaitPlayerScore values,
 * rounding them to int.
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
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.InsaitPlayerScore;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

/**
 * 能力值
 */
public class SCAbilityView extends ConstraintLayout {

    /**
     * Views for the best-score column.
     */
    protected ImageView mMaxRankImgV;
    protected TextView mMaxRankScoreTv;
    protected ShinAttributeView mMaxStaminaView;
    protected ShinAttributeView mMaxBalanceView;
    protected ShinAttributeView mMaxExplosivenessView;
    protected ShinAttributeView mMaxSpeedView;
    protected ShinAttributeView mMaxPowerView;

    /**
     * Views for the average-score column.
     */
    protected ImageView mAvgRankImgV;
    protected TextView mAvgRankScoreTv;
    protected ShinAttributeView mAvgStaminaView;
    protected ShinAttributeView mAvgBalanceView;
    protected ShinAttributeView mAvgExplosivenessView;
    protected ShinAttributeView mAvgSpeedView;
    protected ShinAttributeView mAvgPowerView;

    protected AlternateBoldTextView mTimesView;

    public SCAbilityView(Context context) {
        this(context, null);
    }

    public SCAbilityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCAbilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * The layout is attached to this view before findView runs, because findView looks up ids
     * inside the inflated layout.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_user_ability, this,
                true);

        findView();
    }

    private void findView() {
        mMaxRankImgV = findViewById(R.id.img_shin_rank_max);
        mMaxRankScoreTv = findViewById(R.id.tv_shin_rank_score_max);
        mMaxStaminaView = findViewById(R.id.shin_stamina_max);
        // The bar type is set only here; updateData changes values only.
        mMaxStaminaView.setAttributeType(ShinAttributeType.NORMAL);
        mMaxBalanceView = findViewById(R.id.shin_balance_max);
        mMaxBalanceView.setAttributeType(ShinAttributeType.NORMAL);
        mMaxExplosivenessView = findViewById(R.id.shin_explosiveness_max);
        mMaxExplosivenessView.setAttributeType(ShinAttributeType.NORMAL);
        mMaxSpeedView = findViewById(R.id.shin_speed_max);
        mMaxSpeedView.setAttributeType(ShinAttributeType.NORMAL);
        mMaxPowerView = findViewById(R.id.shin_power_max);
        mMaxPowerView.setAttributeType(ShinAttributeType.NORMAL);

        mAvgRankImgV = findViewById(R.id.img_shin_rank_avg);
        mAvgRankScoreTv = findViewById(R.id.tv_shin_rank_score_avg);
        mAvgStaminaView = findViewById(R.id.shin_stamina_avg);
        mAvgStaminaView.setAttributeType(ShinAttributeType.NORMAL);
        mAvgBalanceView = findViewById(R.id.shin_balance_avg);
        mAvgBalanceView.setAttributeType(ShinAttributeType.NORMAL);
        mAvgExplosivenessView = findViewById(R.id.shin_explosiveness_avg);
        mAvgExplosivenessView.setAttributeType(ShinAttributeType.NORMAL);
        mAvgSpeedView = findViewById(R.id.shin_speed_avg);
        mAvgSpeedView.setAttributeType(ShinAttributeType.NORMAL);
        mAvgPowerView = findViewById(R.id.shin_power_avg);
        mAvgPowerView.setAttributeType(ShinAttributeType.NORMAL);

        mTimesView = findViewById(R.id.train_time_tv);
    }

    public void updateData(UserStats value) {
        // A null argument leaves whatever the views showed before.
        if (value != null) {

            int score = value.getAbilityScore();
            // getScoreLevel maps the score to the drawable resource shown as the rank icon.
            mMaxRankImgV.setImageResource(ShinConstant.getScoreLevel(score));
            // Produces "/" followed by the number, e.g. 85 becomes "/85".
            mMaxRankScoreTv.setText(String.format("/%d", score));

            mMaxStaminaView.setValue(value.getBestStaminaScore());
            mMaxBalanceView.setValue(value.getBestBalanceScore());
            mMaxExplosivenessView.setValue(value.getBestExplosivenessScore());
            mMaxSpeedView.setValue(value.getBestSpeedScore());
            // In this overload the power bar shows the best max kick power.
            mMaxPowerView.setValue(value.getBestMaxKickPower());

            int times = value.getTrainTime();
            mTimesView.setText(String.format("%d", times));

            // For example, a total score of 850 over 10 trainings gives 85.
            int avgScore = getAvg(value.getTotalScore(), times);
            mAvgRankImgV.setImageResource(ShinConstant.getScoreLevel(avgScore));
            mAvgRankScoreTv.setText(String.format("/%d", avgScore));

            mAvgStaminaView.setValue(getAvg(value.getTotalStaminaScore(), times));
            mAvgBalanceView.setValue(getAvg(value.getTotalBalanceScore(), times));
            mAvgExplosivenessView.setValue(getAvg(value.getTotalExplosivenessScore(), times));
            mAvgSpeedView.setValue(getAvg(value.getTotalSpeedScore(), times));
            mAvgPowerView.setValue(getAvg(value.getTotalMaxKickPower(), times));
        }
    }

    /**
     * userStats gates the whole update but supplies only the training count. value and
     * averageValue are each optional; a null one leaves its column unchanged.
     */
    public void updateData(UserStats userStats, InsaitPlayerScore value, InsaitPlayerScore averageValue) {
        if (userStats != null) {
            if (value != null) {
                // Math.round(double) returns a long, which is cast to int; 84.5 becomes 85.
                int score = (int) Math.round(value.getSumScore());
                mMaxRankImgV.setImageResource(ShinConstant.getScoreLevel(score));
                mMaxRankScoreTv.setText(String.format("/%d", score));

                mMaxStaminaView.setValue((int) Math.round(value.getStaminaScore()));
                mMaxBalanceView.setValue((int) Math.round(value.getBalanceScore()));
                mMaxExplosivenessView.setValue((int) Math.round(value.getExplosivenessScore()));
                mMaxSpeedView.setValue((int) Math.round(value.getSpeedScore()));
                // Here the power bar takes the strength score, whereas the other overload uses max
                // kick power.
                mMaxPowerView.setValue((int) Math.round(value.getStrengthScore()));
            }

            int times = userStats.getTrainTime();
            mTimesView.setText(String.format("%d", times));

            if (averageValue != null) {
                int avgScore = (int) Math.round(averageValue.getSumScore());
                mAvgRankImgV.setImageResource(ShinConstant.getScoreLevel(avgScore));
                mAvgRankScoreTv.setText(String.format("/%d", avgScore));

                mAvgStaminaView.setValue((int) Math.round(averageValue.getStaminaScore()));
                mAvgBalanceView.setValue((int) Math.round(averageValue.getBalanceScore()));
                mAvgExplosivenessView.setValue((int) Math.round(averageValue.getExplosivenessScore()));
                mAvgSpeedView.setValue((int) Math.round(averageValue.getSpeedScore()));
                mAvgPowerView.setValue((int) Math.round(averageValue.getStrengthScore()));
            }
        }
    }

    /**
     * 获取平均值，次数为0时返回原值
     */
    private int getAvg(int value, int count) {
        // With zero trainings the total is returned unchanged instead of dividing by zero.
        if (count == 0)
            return value;
        // Float division followed by Math.round(float), which rounds half up to int: a total of 7
        // over 2 trainings is 3.5, giving 4.
        return Math.round(value / (count * 1.0f));
    }

}
