/*
 * Shows a summary of one training session inflated from view_shin_data: a date line, a duration
 * line and a comprehensive score view. After construction a caller passes a ShinTrainModel to
 * setSyncTrainData. That method formats the start time and the duration with TimeUtil and hands
 * the whole model to the score view.
 */
package com.bravalin.insaitjoy.modules.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.common.ShinComprehensiveScoreView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;

public class ShinSyncDataView extends LinearLayout {

    protected TextView mDateTv;
    protected TextView mDurationTv;
    protected ShinComprehensiveScoreView mScoreView;

    public ShinSyncDataView(Context context) {
        this(context, null);
    }

    public ShinSyncDataView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShinSyncDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view stacks its children top-down and asks to fill its parent.
        setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.TOP);

        // Because attachToRoot is true, the children are added to this view and the lookups below
        // find them here.
        View view = LayoutInflater.from(context).inflate(R.layout.view_shin_data, this, true);

        mDurationTv = view.findViewById(R.id.tv_shin_home_duration);
        mDateTv = view.findViewById(R.id.tv_shin_home_date);
        mScoreView = view.findViewById(R.id.view_shin_comprehensive_score);
    }

    public void setSyncTrainData(ShinTrainModel shinTrainModel) {
        // A null model leaves all three children as they were.
        if (shinTrainModel != null) {
            String trainDayFormat = TimeUtil.dateToStringByBirthday(shinTrainModel.getStartTime());
            String day = TimeUtil.getDayOfWeek(shinTrainModel.getStartTime());
            String trainTime = TimeUtil.timeToHHmm(shinTrainModel.getStartTime());
            // The same start time is formatted three ways and joined as "date | weekday | HH:mm".
            mDateTv.setText(trainDayFormat + " | " + day + " | " + trainTime);

            // The duration is multiplied by 1000 as a long before TimeUtil formats it, so a
            // duration of 90 becomes 90000.
            long duration = shinTrainModel.getDuration() * 1000L;

            String durationText = TimeUtil.stringToDuration(duration);
            // The train_duration_unit string is used as a format pattern, with the formatted
            // duration as its single argument.
            durationText = String.format(getResources().getString(R.string.train_duration_unit), durationText);
            mDurationTv.setText(durationText);

            // The score view gets the whole model and reads whatever fields it needs.
            mScoreView.setComprehensiveScoreData(shinTrainModel);
        }
    }

}
