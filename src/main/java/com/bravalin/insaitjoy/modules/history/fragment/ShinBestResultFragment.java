/*
 * Shows the best value of each shin-training metric in eight text views. On view creation it
 * builds a ShinResultDbHelper and calls updateData. updateData queries the database on a new
 * thread, then posts the results back through mHandler so the views are updated from there.
 * setMaxValue maps fixed indexes of the query result onto the views, scaling some values on the
 * way.
 */
package com.bravalin.insaitjoy.modules.history.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.home.views.TrendLineChartView;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

import java.util.ArrayList;
import java.util.List;

public class ShinBestResultFragment extends BaseFragment {


    protected AlternateBoldTextView tvShinBestScore;
    protected AlternateBoldTextView tvShinBestDuration;
    protected AlternateBoldTextView tvShinBestDistance;
    protected AlternateBoldTextView tvShinBestRunSpeed;
    protected AlternateBoldTextView tvShinBestKickPower;
    protected AlternateBoldTextView tvShinBestAcceleration;
    protected AlternateBoldTextView tvShinBestTurn;
    protected AlternateBoldTextView tvShinBestBalance;

    /**
     * Created in onViewCreated, so updateData must not run before the view exists.
     */
    protected ShinResultDbHelper mShinResultDbHelper;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_fragment_best;
    }

    @Override
    protected void setupCacheViews() {
        tvShinBestScore = mCacheView.findViewById(R.id.tv_shin_best_score);
        tvShinBestDuration = mCacheView.findViewById(R.id.tv_shin_best_duration);
        tvShinBestDistance = mCacheView.findViewById(R.id.tv_shin_best_distance);
        tvShinBestRunSpeed = mCacheView.findViewById(R.id.tv_shin_best_run_speed);
        tvShinBestKickPower = mCacheView.findViewById(R.id.tv_shin_best_kick_power);
        tvShinBestAcceleration = mCacheView.findViewById(R.id.tv_shin_best_acceleration);
        tvShinBestTurn = mCacheView.findViewById(R.id.tv_shin_best_turn);
        tvShinBestBalance = mCacheView.findViewById(R.id.tv_shin_best_balance);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mShinResultDbHelper = new ShinResultDbHelper(BaseApp.getInstance());
        updateData();
    }




    /**
     * Runs both queries off the calling thread. Only the views are touched inside the mHandler
     * post. The ten most recent records are turned into chart data here, but only the maximum
     * values reach the views.
     */
    public void updateData() {
        new Thread(() -> {
            List<ShinTrainModel> list = mShinResultDbHelper.queryListModelByCount(10);
            float[] aMaxs = mShinResultDbHelper.queryMaxValue();
            mHandler.post(() -> {
                List<TrendLineChartView.Data> chartViewlist = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ShinTrainModel trainModel = list.get(i);
                    chartViewlist.add(new TrendLineChartView.Data(trainModel.getScore()));
                }

                setMaxValue(aMaxs);

            });
        }).start();
    }

    /**
     * Reads indexes 0 to 7, so aMaxs must hold at least eight entries, in the order score,
     * duration, distance, run speed, kick power, acceleration, turn, balance.
     */
    protected void setMaxValue(float[] aMaxs) {
        tvShinBestScore.setText(String.valueOf((int) aMaxs[0]));
        tvShinBestDuration.setText(TimeUtil.stringToDuration((long) aMaxs[1]));
        tvShinBestDistance.setText(String.valueOf((int) aMaxs[2]));
        // The speed is multiplied by 1000 and divided by 3600, so a stored 36 shows as "10.0".
        // String.format without a locale uses the device's default decimal separator.
        tvShinBestRunSpeed.setText(String.format("%.1f", aMaxs[3] * 1000f / 3600));
        // Divides by 10 and truncates, so a stored 257 shows as 25.
        tvShinBestKickPower.setText(String.valueOf((int) (aMaxs[4] / 10f)));
        tvShinBestAcceleration.setText(String.format("%.1f", aMaxs[5]));
        tvShinBestTurn.setText(String.valueOf((int) aMaxs[6]));
        // Balance is capped: anything above 2 shows 200, otherwise it is scaled by 100 and
        // truncated, so 1.234 shows 123 and 2.5 shows 200.
        tvShinBestBalance.setText(String.valueOf((int) (aMaxs[7] > 2f ? 200 : aMaxs[7] * 100)));
    }


}
